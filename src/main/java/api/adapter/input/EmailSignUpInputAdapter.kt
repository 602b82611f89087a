package api.adapter.input

import app.model2.GetUserLoginInputV2
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

/**
 * Write-only: a() always throws IllegalStateException.
 */
object EmailSignUpInputAdapter : b_2<GetUserLoginInputV2> {

  override fun a(reader: f_2, customScalarAdapters: j_2):
      GetUserLoginInputV2 {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: GetUserLoginInputV2,
  ) {
    // email and localTimestamp are always written. username and emailVerificationCode are written
    // only when they are an x_2.c_2.
    writer.z1("email")
    d_2.a.b(writer, customScalarAdapters, value.email)
    if (value.username is x_2.c_2) {
      writer.z1("username")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.username)
    }
    if (value.emailVerificationCode is x_2.c_2) {
      writer.z1("emailVerificationCode")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.emailVerificationCode)
    }
    writer.z1("localTimestamp")
    d_2.a.b(writer, customScalarAdapters, value.localTimestamp)
  }
}

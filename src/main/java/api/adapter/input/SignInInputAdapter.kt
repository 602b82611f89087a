package api.adapter.input

import app.model2.LoginInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object SignInInputAdapter : b_2<LoginInput> {

  override fun a(reader: f_2, customScalarAdapters: j_2): LoginInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: LoginInput,
  ) {
    // email and password are always written. source and localTimestamp are written only when they
    // are an x_2.c_2; otherwise their keys are absent.
    writer.z1("email")
    d_2.a.b(writer, customScalarAdapters, value.email)
    writer.z1("password")
    d_2.a.b(writer, customScalarAdapters, value.password)
    if (value.source is x_2.c_2) {
      writer.z1("source")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.source)
    }
    if (value.localTimestamp is x_2.c_2) {
      writer.z1("localTimestamp")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.localTimestamp)
    }
  }
}

package api.adapter.input

import app.model2.LoginPatientInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object EmailInputAdapter : b_2<LoginPatientInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): LoginPatientInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: LoginPatientInput,
    ) {
      writer.z1("email")
      d_2.a.b(writer, customScalarAdapters, value.email)
      // skipVerification is written only when it is an x_2.c_2, so an absent flag leaves the key
      // out rather than sending a value.
      if (value.skipVerification is x_2.c_2) {
        writer.z1("skipVerification")
        d_2.e(d_2.l).b(writer, customScalarAdapters,
            value.skipVerification)
      }
    }
  }

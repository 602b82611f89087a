package api.adapter.input

import app.model2.RefreshTokenInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object RefreshTokenInputAdapter : b_2<RefreshTokenInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): RefreshTokenInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: RefreshTokenInput,
    ) {
      // refreshToken and sub are always written. localTimestamp is written only when it is an
      // x_2.c_2; otherwise its key is omitted.
      writer.z1("refreshToken")
      d_2.a.b(writer, customScalarAdapters, value.refreshToken)
      writer.z1("sub")
      d_2.a.b(writer, customScalarAdapters, value.sub)
      if (value.localTimestamp is x_2.c_2) {
        writer.z1("localTimestamp")
        d_2.e(d_2.i).b(writer, customScalarAdapters,
            value.localTimestamp)
      }
    }
  }

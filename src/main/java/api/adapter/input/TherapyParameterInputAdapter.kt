package api.adapter.input

import app.data.adapters.ScalarAdapters
import app.model2.UserOutputWithKey
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

/**
 * UserOutputInputAdapter reuses this adapter for its nested userOutput field.
 */
object TherapyParameterInputAdapter : b_2<UserOutputWithKey> {

    override fun a(reader: f_2, customScalarAdapters: j_2): UserOutputWithKey {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: UserOutputWithKey,
    ) {
      // Each optional key is written only when its value is an x_2.c_2, so absent fields never
      // appear.
      if (value.therapyName is x_2.c_2) {
        writer.z1("therapyName")
        d_2.e(d_2.i).b(
            writer,
            customScalarAdapters,
            value.therapyName
        )
      }
      if (value.therapyVersion is x_2.c_2) {
        writer.z1("therapyVersion")
        d_2.e(d_2.i).b(
            writer,
            customScalarAdapters,
            value.therapyVersion
        )
      }
      // key and value are always written, even when both optional fields were skipped.
      writer.z1("key")
      d_2.a.b(writer, customScalarAdapters, value.key)
      writer.z1("value")
      ScalarAdapters.stringAdapter.b(writer, customScalarAdapters, value.value)
    }
  }

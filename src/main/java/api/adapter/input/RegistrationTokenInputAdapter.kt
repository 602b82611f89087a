package api.adapter.input

import app.model2.UpsertDeviceIdentificationInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

/**
 * Decoding always throws, so this adapter only ever serializes.
 */
object RegistrationTokenInputAdapter : b_2<UpsertDeviceIdentificationInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): UpsertDeviceIdentificationInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: UpsertDeviceIdentificationInput,
    ) {
      // registrationToken is written unconditionally, with no presence check.
      writer.z1("registrationToken")
      d_2.a.b(writer, customScalarAdapters, value.registrationToken)
    }
  }

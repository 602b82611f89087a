package api.adapter.input

import app.model2.CreateTherapyEventWithTherapyNameInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object TherapyEventInputAdapter2 : b_2<CreateTherapyEventWithTherapyNameInput> {

  override fun a(reader: f_2, customScalarAdapters: j_2):
      CreateTherapyEventWithTherapyNameInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: CreateTherapyEventWithTherapyNameInput,
  ) {
    // clientMutationId is written only when it is an x_2.c_2; otherwise its key is left out.
    if (value.clientMutationId is x_2.c_2) {
      writer.z1("clientMutationId")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // therapyEvent is always written, and EventInputAdapter supplies its nested fields.
    writer.z1("therapyEvent")
    d_2.d(EventInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.therapyEvent)
  }
}

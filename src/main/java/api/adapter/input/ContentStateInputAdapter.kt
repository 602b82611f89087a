package api.adapter.input

import app.model2.CreateContentStateWithNameInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object ContentStateInputAdapter : b_2<CreateContentStateWithNameInput> {

  override fun a(reader: f_2, customScalarAdapters: j_2):
      CreateContentStateWithNameInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: CreateContentStateWithNameInput,
  ) {
    // clientMutationId is written only when it is an x_2.c_2; any other value leaves the key out
    // entirely.
    if (value.clientMutationId is x_2.c_2) {
      writer.z1("clientMutationId")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // contentState is always written, and its nested fields come from ContentInputAdapter.
    writer.z1("contentState")
    d_2.d(ContentInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.contentState)
  }
}

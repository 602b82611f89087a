package api.adapter.input

import app.model2.CreateUserOutputWithKeyInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object UserOutputInputAdapter : b_2<CreateUserOutputWithKeyInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): CreateUserOutputWithKeyInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: CreateUserOutputWithKeyInput,
    ) {
      // clientMutationId is written only when it is an x_2.c_2; otherwise the key is left out.
      if (value.clientMutationId is x_2.c_2) {
        writer.z1("clientMutationId")
        d_2.e(d_2.i).b(writer, customScalarAdapters,
            value.clientMutationId)
      }
      // userOutput is always written, and its nested fields come from
      // TherapyParameterInputAdapter.
      writer.z1("userOutput")
      d_2.d(TherapyParameterInputAdapter, false, 1, null).b(writer, customScalarAdapters,
          value.userOutput)
    }
  }

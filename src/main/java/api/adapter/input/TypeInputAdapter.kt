package api.adapter.input

import app.model2.CreateDataRequestInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object TypeInputAdapter : b_2<CreateDataRequestInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): CreateDataRequestInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: CreateDataRequestInput,
    ) {
      // type is the only field, so when it is not an x_2.c_2 this method writes nothing at all.
      if (value.type is x_2.c_2) {
        writer.z1("type")
        d_2.e(d_2.b(LevelEnumAdapter)).b(writer, customScalarAdapters,
            value.type)
      }
    }
  }

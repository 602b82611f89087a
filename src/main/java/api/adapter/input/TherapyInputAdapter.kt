package api.adapter.input

import app.data.adapters.ScalarAdapters
import app.model2.GetActivityRecordsInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object TherapyInputAdapter : b_2<GetActivityRecordsInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): GetActivityRecordsInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: GetActivityRecordsInput,
    ) {
      // type, therapyName and therapyVersion are always written. subType, startDate and endDate
      // are written only when they are an x_2.c_2.
      writer.z1("type")
      TypeEnumAdapter.b(writer, customScalarAdapters, value.type)
      if (value.subType is x_2.c_2) {
        writer.z1("subType")
        d_2.e(d_2.i).b(writer, customScalarAdapters,
            value.subType)
      }
      writer.z1("therapyName")
      d_2.a.b(writer, customScalarAdapters, value.therapyName)
      writer.z1("therapyVersion")
      d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
      // Both dates go through ScalarAdapters.dateAdapter, and an absent bound leaves its key out.
      if (value.startDate is x_2.c_2) {
        writer.z1("startDate")
        d_2.e(d_2.b(ScalarAdapters.dateAdapter)).b(writer, customScalarAdapters,
            value.startDate)
      }
      if (value.endDate is x_2.c_2) {
        writer.z1("endDate")
        d_2.e(d_2.b(ScalarAdapters.dateAdapter)).b(writer, customScalarAdapters,
            value.endDate)
      }
    }
  }

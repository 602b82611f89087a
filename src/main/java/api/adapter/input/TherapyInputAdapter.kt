/*
 * Serializes a GetActivityRecordsInput into the fields of an open JSON object for a GraphQL
 * request, writing type, subType, therapyName, therapyVersion, startDate and endDate in that
 * order. The required type goes through TypeEnumAdapter and the strings through Apollo's
 * StringAdapter or NullableStringAdapter. Both date bounds go through dateAdapter from
 * app.data.adapters. Reading this input back is refused with IllegalStateException.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.model2.GetActivityRecordsInput

object TherapyInputAdapter : Adapter<GetActivityRecordsInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetActivityRecordsInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetActivityRecordsInput,
    ) {
      // type, therapyName and therapyVersion are always written. subType, startDate and endDate
      // are written only when they are an Optional.Present.
      writer.name("type")
      TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
      if (value.subType is Optional.Present) {
        writer.name("subType")
        // Present(null) writes "subType": null; only Optional.Absent omits it.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
            value.subType)
      }
      writer.name("therapyName")
      StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
      writer.name("therapyVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
      // Both dates go through dateAdapter, and an absent bound leaves its key out.
      if (value.startDate is Optional.Present) {
        writer.name("startDate")
        // The chain is built inside out: nullable() writes JSON null for a null date and otherwise
        // defers to dateAdapter, then present() unwraps the Optional.Present. So Present(null)
        // sends "startDate": null, which is distinct from omitting the key.
        dateAdapter.nullable().present().toJson(writer, customScalarAdapters,
            value.startDate)
      }
      if (value.endDate is Optional.Present) {
        writer.name("endDate")
        dateAdapter.nullable().present().toJson(writer, customScalarAdapters,
            value.endDate)
      }
    }
  }

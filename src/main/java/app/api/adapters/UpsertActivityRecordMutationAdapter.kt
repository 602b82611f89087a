package app.api.adapters

import com.evratia.android.api.UpsertActivityRecordMutation
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

/**
 * Response root of UpsertActivityRecordMutation. upsertActivityRecord is required.
 */
internal object UpsertActivityRecordMutationAdapter : b_2<UpsertActivityRecordMutation.Data> {
    private val RESPONSE_NAMES = listOf("upsertActivityRecord")
    override fun a(
        reader: f_2,
        customScalarAdapters: j_2
    ): UpsertActivityRecordMutation.Data {
        var upsertActivityRecord: UpsertActivityRecordMutation.UpsertActivityRecord? = null
        loop@ while (true) {
            when(reader.o1(RESPONSE_NAMES)) {
                0 -> upsertActivityRecord = d_2.d(ActivityRecordAdapter2, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when upsertActivityRecord is missing or null. Reading and
        // writing both use ActivityRecordAdapter2, so they must change together.
        return UpsertActivityRecordMutation.Data(
            upsertActivityRecord = upsertActivityRecord!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: UpsertActivityRecordMutation.Data
    ) {
        writer.z1("upsertActivityRecord")
        d_2.d(ActivityRecordAdapter2, false).b(writer, customScalarAdapters, value.upsertActivityRecord)
    }
}

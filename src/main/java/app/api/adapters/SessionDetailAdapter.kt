package app.api.adapters

import api.adapter.input.TypeEnumAdapter
import app.data.adapters.payloadAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.model2.ActivityType
import com.evratia.android.api.UnlockActivityMutation.SessionContext
import com.evratia.android.api.UnlockActivityMutation.UnlockActivity
import x5.f_2
import x5.g_2

/**
 * Maps an UnlockActivity, including its nested SessionContext, which SessionContextAdapter reads
 * and writes.
 */
object SessionDetailAdapter : b_2<UnlockActivity> {
    /**
     * Lists nine keys. The branch numbers below follow this order, so inserting a name shifts
     * every later branch.
     */
    private val RESPONSE_NAMES = listOf("title", "type", "subType", "payload", "numberOfEntriesAssigned", "numberOfEntries", "numberOfEntriesCompleted", "sessionContext", "isLocked")
    override fun a(reader: f_2, customScalarAdapters: j_2): UnlockActivity {
        var _title: String? = null
        var _type: ActivityType? = null
        var _subType: String? = null
        var _payload: String? = null
        var _numberOfEntriesAssigned: Int? = null
        var _numberOfEntries: Int? = null
        var _numberOfEntriesCompleted: Int? = null
        var _sessionContext: SessionContext? = null
        var _isLocked: Boolean? = null
        while (true) {
            // Any result outside 0 to 8 breaks the loop. A key seen twice keeps its last value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _title = d_2.a.a(reader, customScalarAdapters)
                1 -> _type = TypeEnumAdapter.a(reader, customScalarAdapters)
                2 -> _subType = d_2.a.a(reader, customScalarAdapters)
                3 -> _payload = d_2.b(payloadAdapter).a(reader, customScalarAdapters)
                4 -> _numberOfEntriesAssigned = d_2.b.a(reader, customScalarAdapters)
                5 -> _numberOfEntries = d_2.b.a(reader, customScalarAdapters)
                6 -> _numberOfEntriesCompleted = d_2.b.a(reader, customScalarAdapters)
                // Delegates the nested object to SessionContextAdapter, so its required name and
                // index checks apply here too.
                7 -> _sessionContext = d_2.d(SessionContextAdapter, false).a(reader, customScalarAdapters)
                8 -> _isLocked = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // payload is the only field allowed to stay null. Each of the other eight throws
        // NullPointerException if it was never read.
        return UnlockActivity(
            title = _title!!,
            type = _type!!,
            subType = _subType!!,
            payload = _payload,
            numberOfEntriesAssigned = _numberOfEntriesAssigned!!,
            numberOfEntries = _numberOfEntries!!,
            numberOfEntriesCompleted = _numberOfEntriesCompleted!!,
            sessionContext = _sessionContext!!,
            isLocked = _isLocked!!
        )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order. payload goes through the same wrapped
     * payloadAdapter used on read.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: UnlockActivity) {
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("type")
        TypeEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("subType")
        d_2.a.b(writer, customScalarAdapters, value.subType)
        writer.z1("payload")
        d_2.b(payloadAdapter).b(writer, customScalarAdapters, value.payload)
        writer.z1("numberOfEntriesAssigned")
        d_2.b.b(writer, customScalarAdapters, value.numberOfEntriesAssigned)
        writer.z1("numberOfEntries")
        d_2.b.b(writer, customScalarAdapters, value.numberOfEntries)
        writer.z1("numberOfEntriesCompleted")
        d_2.b.b(writer, customScalarAdapters, value.numberOfEntriesCompleted)
        writer.z1("sessionContext")
        d_2.d(SessionContextAdapter, false).b(writer, customScalarAdapters, value.sessionContext)
        writer.z1("isLocked")
        d_2.f.b(writer, customScalarAdapters, value.isLocked)
    }
}

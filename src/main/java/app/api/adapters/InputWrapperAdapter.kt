package app.api.adapters

import api.adapter.input.TherapyAssignmentInputAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.UnlockActivityMutation
import x5.f_2
import x5.g_2

/**
 * Write-only: serializes UnlockActivityMutation variables as a single "input" key.
 */
object InputWrapperAdapter : b_2<UnlockActivityMutation> {
    override fun a(reader: f_2, customScalarAdapters: j_2): UnlockActivityMutation {
        // Reading is not supported and always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: UnlockActivityMutation) {
        writer.z1("input")
        d_2.d(TherapyAssignmentInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}

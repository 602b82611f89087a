/*
 * Pairs a therapy context with its scoped contents, which may be null.
 */
package therapy2

import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.therapycontext.model.TherapyContext

data class TherapyContextAndScopedContents(
    val therapyContext: TherapyContext,
    val scopedContents: ScopedContents?
)

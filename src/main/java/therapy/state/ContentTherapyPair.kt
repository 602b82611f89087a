package therapy.state

import app.alnoro.TherapySession
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

/**
 * Holds the therapy content model together with the global therapy state.
 */
internal class ContentTherapyPair(
    val therapyContentModel: TherapyContentModel,
    val therapyState: TherapySession
)

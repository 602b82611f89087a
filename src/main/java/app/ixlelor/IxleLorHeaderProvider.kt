/*
 * Supplies the IxleLor header's therapy content state by extending TherapyContentProvider with the
 * IxleLorMvpView contract. The enabled state is a fixed false stream. The content name comes from
 * the layout the repository fetches for the IxleLor activity type, reduced to its goals content
 * name.
 */
package app.ixlelor

import app.activity2.ActivityType
import io.reactivex.rxjava3.core.Observable
import app.layout.context.LayoutContext
import app.layout.context.IxleLorLayoutContext
import practice.IxleLorRepository
import therapy2.TherapyRepository
import therapycontent.TherapyContentProvider
import app.alnoro.LessonContentView

class IxleLorHeaderProvider(
    ixleLorRepository: IxleLorRepository,
    therapyRepository: TherapyRepository,
    therapyStateManager: LessonContentView) :
    TherapyContentProvider(therapyRepository, therapyStateManager), IxleLorMvpView {
    /**
     * Emits false once, and observeEnabled hands this same stream to every caller.
     */
    private val disabled = Observable.just<Boolean>(false)
    private val intentName =
        ixleLorRepository
            .fetchActivity(ActivityType.IxleLor)
            .map { toIntentName(it) }

    /**
     * Falls back to an empty name when the layout is not a IxleLorLayoutContext or has no
     * goals content name.
     */
    private fun toIntentName(context: LayoutContext) =
        (context as? IxleLorLayoutContext)?.myGoalsContentName ?: ""

    override fun observeEnabled() = disabled
    override fun observeContentName() = intentName
}

/*
 * Models the outcomes a therapy content step can produce as a closed sealed hierarchy, so a `when`
 * over it must cover every case: rendered content with title, properties, hydrated tokens and
 * widgets; a finish or a return carrying a nullable assessment flag; the start of an assessment;
 * or an error message.
 */
package app.therapy4

import app.diary2.HydratedToken
import widget.Widget
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentProperty

sealed class ContentResult {
    data class Content(
        val title: String?,
        val description: String?,
        val props: TherapyContentProperty?,
        val hydratedTokens: List<HydratedToken>,
        val widgets: List<Widget>?
    ) : ContentResult()

    /**
     * assessmentCompleted is nullable, so null must be handled apart from false.
     */
    data class Finished(
        val assessmentCompleted: Boolean?
    ) : ContentResult()

    data class Returned(
        val assessmentExited: Boolean?
    ) : ContentResult()

    /**
     * Only `origin` may be null here, while `entryModel` is always required.
     */
    data class AssessmentStart(
        val origin: ContentReference?,
        val entryModel: AssessmentEntryModel
    ) : ContentResult()

    data class Error(
        val message: String
    ) : ContentResult()
}

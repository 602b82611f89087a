/*
 * Tracks form-field progress for one content item, which may be an assessment.
 */
package app.alnoro

import app.media.LessonMarker
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel

data class ProgressNode (val contentReference: ContentReference, val totalFormFields: Int,
                               val isAssessment: Boolean = false,
                               val assessmentEntryModel: AssessmentEntryModel? = null,
                               val therapyContentStyle: LessonMarker? = null) {
    /**
     * Single-field content starts at progress 1 and multi-field content at 0, so a one-field item
     * begins counted.
     */
    var progress: Int = if(totalFormFields == 1) {
        1
    } else {
        0
    }
        set(newValue) {
            // The guard checks the old value, so once progress reaches totalFormFields every later
            // assignment is ignored.
            if (field < totalFormFields) {
                field = newValue
            }
        }
    val contentKey: String get() = contentReference.name

    val isLastField: Boolean
        get() {
            // With 3 fields this is true only at progress 2.
            return progress == totalFormFields - 1
        }
}

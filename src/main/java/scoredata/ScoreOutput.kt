package scoredata

import com.evratia.android.therapycontext.model.hydrate.formfield.FormFieldType

/** A form field's output that counts toward an assessment score. */
interface ScoreOutput {
    val score: Int?

    val type: FormFieldType?

    /** The key the output is stored under; set when the scores are collected. */
    var key: String?
}

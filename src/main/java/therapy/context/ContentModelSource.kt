package therapy.context

import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

interface ContentModelSource {
    /**
     * Loads a content model given the specified [name].
     *
     * @return Content Model, or null when none is found
     */
    fun getModel(name: String): TherapyContentModel?
}

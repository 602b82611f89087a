package therapy.context

import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

/**
 * Unlike the resolver and locator, this returns a non-null model.
 */
interface ContentModelSource {
    /**
     * Loads a content model given the specified [name].
     *
     * @return Content Model
     */
    fun getModel(name: String): TherapyContentModel
}

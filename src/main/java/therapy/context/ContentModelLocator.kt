/*
 * Lookup contract that returns a content model by name, or null.
 */
package therapy.context

import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

interface ContentModelLocator {
    fun resolveModel(name: String): TherapyContentModel?
}

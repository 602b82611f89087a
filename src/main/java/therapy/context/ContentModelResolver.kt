/*
 * Contract that finds a content model by name, yielding null otherwise.
 */
package therapy.context

import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

interface ContentModelResolver {
    fun findModel(name: String): TherapyContentModel?
}

package formfield

import com.evratia.android.therapycontext.model.hydrate.ContentAction

/**
 * Runs the content actions that a form field's action button carries.
 */
interface FormFieldActions {
    fun handleActions(actions: List<ContentAction>)
}

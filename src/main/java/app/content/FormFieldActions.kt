package app.content

import com.evratia.android.therapycontext.model.hydrate.ContentAction

/**
 * What a form field's view model does with the content actions of its field.
 */
interface FormFieldActions {
    fun handleActions(actions: List<ContentAction>)
}

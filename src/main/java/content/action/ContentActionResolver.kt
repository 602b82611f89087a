package content.action

import com.evratia.android.therapycontext.model.hydrate.ContentAction

/**
 * A null result makes ContentActionExecutor fail the whole check with an error.
 */
interface ContentActionResolver{

    // Interprets the ContentAction and returns how it should be handled, or null if it could not be resolved
    fun resolve(action: ContentAction): ContentActionResult?
}

/*
 * Callbacks for showing a message, setting a height and registering an action.
 */
package content.action

interface ViewCallbacks {

    fun showMessage(message: String)

    fun setHeight(height: Int)

    fun setOnAction(action: () -> Unit)
}

/*
 * Profile callbacks; onLink's URL and event name may be null.
 */
package app.alnoro.listener

interface ProfileActionListener {
    fun onStart()
    fun onLink(deeplinkUrl: String?, eventName: String?)
    fun onRetry()
    fun onShown()
    fun onHidden()
}

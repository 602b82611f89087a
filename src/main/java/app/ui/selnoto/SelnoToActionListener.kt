package app.ui.selnoto

/** The primary (cancel) and secondary (save) actions of ActionViewModel's screen. */
interface SelnoToActionListener {
    fun onCancel()
    fun onSave()
}

package app.coordinator

/** Told when the list of all practice reminders is closed. */
interface RowListener {
    fun onClose()
}

/** Dismisses the practice reminder dialog. */
interface Dismissible {
    fun dismiss()
}

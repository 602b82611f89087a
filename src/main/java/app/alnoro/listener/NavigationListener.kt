package app.alnoro.listener

/**
 * Three separate callbacks, one for each direction a flow can move. A screen that only ever closes implements
 * onClose alone; a flow's coordinator asks it to leave through onNavigateBack.
 */
interface NavigationListener {
    fun onBack() {}
    fun onNext() {}
    fun onClose()
    fun onNavigateBack() = onClose()
}

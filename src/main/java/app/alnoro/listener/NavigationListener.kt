package app.alnoro.listener

/**
 * Three separate callbacks, one for each direction a flow can move.
 */
interface NavigationListener {
    fun onBack()
    fun onNext()
    fun onClose()
}

package app.alnoro.listener

import app.renlatec.AlnoRoModal

/**
 * Every callback except onVisibilityChanged and onReset receives both the view model and its host.
 */
interface FlowListener {
    fun onDinner(viewModel: AlnoRoModal?, screenHost: ScreenHost)
    fun onBind(viewModel: AlnoRoModal?, screenHost: ScreenHost)
    fun onUpdate(viewModel: AlnoRoModal?, screenHost: ScreenHost)
    fun onVisibilityChanged(visible: Boolean)
    fun onDetach(viewModel: AlnoRoModal?, screenHost: ScreenHost)
    fun onPrepare(viewModel: AlnoRoModal?, screenHost: ScreenHost)
    fun onReset()
}

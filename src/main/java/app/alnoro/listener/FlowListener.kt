/*
 * Callbacks that open one of five screens, each given an AlnoRoModal and a ScreenHost, plus
 * visibility and reset notices.
 */
package app.alnoro.listener

import app.renlatec.AlnoRoModal

interface FlowListener {
    fun openDinner(viewModel: AlnoRoModal, screenHost: ScreenHost)
    fun openLunch(viewModel: AlnoRoModal, screenHost: ScreenHost)
    fun openConstipation(viewModel: AlnoRoModal, screenHost: ScreenHost)
    fun onVisibilityChanged(visible: Boolean)
    fun openDiarrhea(viewModel: AlnoRoModal, screenHost: ScreenHost)
    fun openBreakfast(viewModel: AlnoRoModal, screenHost: ScreenHost)
    fun onReset()
}

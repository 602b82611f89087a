package settings

import app.core.base.ViewModelHost
import widget.Widget
import et.k_2

/**
 * Supplies the settings screen widgets; dispose releases what loadItems last built.
 */
interface SettingsSource {
    fun loadItems(lifecycleOwnerInfo: ViewModelHost): k_2<List<Widget>>
    fun refresh()
    fun dispose()
}

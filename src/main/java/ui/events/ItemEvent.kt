package ui.events

import ks.Action

sealed class ItemEvent: Action {

    /**
     * Equal indices give equal events.
     */
    data class ItemSelected(val index: Int) : ItemEvent()
}

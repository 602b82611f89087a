/*
 * UI actions for a checkbox toggle and a calendar day tap, plus a no-op event, all implementing
 * the widget Action type.
 */
package app.events

import widget.Action
import app.calendar.CalendarDay
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord

sealed class UiEvent : Action {
    /**
     * The belvotia record is optional and defaults to null.
     */
    data class CheckboxChangeEvent(
        @get:JvmName("getSelected") val isSelected: Boolean,
        val formFieldName: String,
        val belvotiaActivityRecord: BelvotiaActivityRecord? = null
    ) : UiEvent() {
        /**
         * Implements Action's isSelected(). The property getter is renamed to getSelected so that
         * its JVM name does not clash with this method.
         */
        override fun isSelected() = isSelected
    }

    data class CalendarDayEvent(val dayInfo: CalendarDay) : UiEvent()

    object NoneEvent : UiEvent()
}

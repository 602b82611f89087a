/*
 * Actions to edit an existing SelnoToActivityRecord or EmotionRecord, or to start a new record;
 * NewRecord is a singleton carrying no data.
 */
package ui.events

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import widget.Action

sealed class RecordEditEvent : Action {

    data class SelnoToEdit(val record: SelnoToActivityRecord) : RecordEditEvent()
    data class EmotionRecordEdit(val record: EmotionRecord) : RecordEditEvent()

    object NewRecord : RecordEditEvent()

}

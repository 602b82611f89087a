/*
 * Observes three LiveData streams as Compose state and lays out a header, a title row and a lazily
 * built list of item rows in one vertical column. Each new emission recomposes the screen with the
 * latest values.
 */
package app.reminder2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.LiveData
import androidx.compose.runtime.livedata.observeAsState
import app.reminder.ReminderActivityHeaderParams
import app.reminder.ReminderActivityItemRowParams
import app.reminder.ReminderActivityTitleRowParams

@Composable
internal fun reminderActivity(
    reminderActivityHeaderParams: LiveData<ReminderActivityHeaderParams>,
    reminderActivityTitleRowParams: LiveData<ReminderActivityTitleRowParams>,
    reminderActivityItemRowParams: LiveData<List<ReminderActivityItemRowParams>>) {
    val headerParams by reminderActivityHeaderParams.observeAsState()
    val titleRowParams by reminderActivityTitleRowParams.observeAsState()
    val itemRowParams by reminderActivityItemRowParams.observeAsState()
    // observeAsState yields null until a LiveData has a value, so these early returns draw nothing
    // until all three have emitted.
    val hParams = headerParams ?: return
    val trParams = titleRowParams ?: return
    val irParams = itemRowParams ?: return
    Column {
        ReminderActivityHeader(hParams)
        ReminderActivityTitleRow(trParams)
        LazyColumn {
            items(irParams) {
                reminderActivityItemRow(it)
            }
        }
    }
}

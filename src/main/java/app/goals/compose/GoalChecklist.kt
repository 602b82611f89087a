/*
 * Wires two view models into one screen. GoalChecklistViewModel supplies the title, the start
 * date, the written records and a flow of the selected day's checklist, while CalendarViewModel
 * draws the week and holds the selected day. The calendar is set up inside an effect once a start
 * date arrives, and only then does the checklist view model start following the calendar's
 * selected day. Each box change goes straight to setOptionSelected.
 */
package app.goals.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityRecordStatus
import app.beldebex.flow.GoalChecklistViewModel
import app.goals.R
import app.resources.SpacingDp
import app.session2.AppLocale
import calendar2.CalendarViewModel
import calendar2.calendar
import java.util.Calendar
import java.util.Date

/**
 * The goal checklist: the week calendar, then the goals to track with the selected day's completed ones ticked.
 * Ticked goals are saved for that day when another day is picked or the checklist is closed; the button opens the
 * category select to change the goals.
 */
@Composable
fun goalChecklist(
    viewModel: GoalChecklistViewModel,
    calendarViewModel: CalendarViewModel,
    onClose: () -> Unit
) {
    // The owner for the LiveData observers added in the effect below, so they are removed when
    // this screen's lifecycle is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each source is remembered so recomposition keeps one subscription; the checklist flow starts
    // as null, so the calendar shows with no goal boxes until its first value arrives.
    val title by remember { viewModel.activityTitle }.observeAsState("")
    val startDate by remember { viewModel.startDate }.observeAsState()
    val dayModel by remember { viewModel.getChecklistModelFlow(calendarViewModel) }.collectAsState(null)
    // One flag object shared by every goal box and kept across recompositions, starting false.
    val noClear = remember { MutableLiveData(false) }

    // Runs again whenever startDate changes; while it is null nothing is set up here.
    LaunchedEffect(startDate) {
        val start = startDate ?: return@LaunchedEffect
        // Each written record becomes its key and status, e.g. a record keyed k1 with status S
        // becomes (k1, S); these are the per-day states the calendar is given.
        val dayStates = MutableLiveData<List<Pair<String, ActivityRecordStatus>>>()
        viewModel.getWrittenRecords().observe(lifecycleOwner) { records ->
            dayStates.value = records.map { it.key to it.status }
        }
        // The calendar is built in the app's locale and given the start date and the current time.
        calendarViewModel.initialize(Calendar.getInstance(AppLocale.locale), start, Date(), dayStates, lifecycleOwner)
        // From here the view model follows the calendar's selected day, tied to the same lifecycle
        // owner.
        viewModel.observeSelectedDay(lifecycleOwner, calendarViewModel.selectedDayState)
    }

    // Closing first calls saveSelectedDay with null, and onClose runs only from its completion
    // callback, so the screen stays open until that call reports back.
    showTopBarScaffold(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { viewModel.saveSelectedDay(null) { onClose() } }) {
                Icon(Icons.Filled.Close, stringResource(R.string.close))
            }
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            calendar(calendarViewModel)
            val day = dayModel
            // Falls back to an empty key when no model or selected day is loaded yet.
            val dayKey = day?.selectedDay?.recordKey.orEmpty()
            // Ticked names come from the completed entry whose key equals the day's record key.
            // For example, day key k1 and an entry k1 holding [Walk] tick the Walk box, and with
            // no matching entry the list is empty.
            val completed = day?.completedGoals?.firstOrNull { it.key == dayKey }?.entry?.completedGoals.orEmpty()
            // The goals of all categories are flattened into one list in the map's value order, so
            // the boxes appear without category headings.
            day?.availableGoals?.getCategories()?.values?.flatten()?.forEach { option ->
                GoalCheckbox(option, dayKey to (option.name in completed), noClear) { _, checked ->
                    viewModel.setOptionSelected(option, checked)
                }
            }
            // Only opens the category select; this click saves nothing.
            Button(
                onClick = { viewModel.openCategorySelect() },
                modifier = Modifier.padding(SpacingDp.MediumFour.dp)
            ) {
                Text(stringResource(R.string.choose_goals))
            }
        }
    }
}

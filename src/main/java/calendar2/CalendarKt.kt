/*
 * Draws a one-week calendar strip from a CalendarViewModel: a header row with the selected date
 * and back and forward week arrows, a thin divider, and one column per day of the loaded week. The
 * top-level composable reads the week and the selected day from LiveData and hands both to each
 * day column. Each column turns its DayState into circle colour, fill style and opacity, and puts
 * a small dot under the selected day. Taps go back to the view model through updateDayState,
 * movePrevious and moveNext, and these composables keep no state of their own.
 */
package calendar2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.core.result.StateModel
import app.datetime.DateStyle
import app.resources.SpacingDp
import app.resources.Strings
import app.util.isSameDay
import calendar3.CalendarWeek
import calendar3.DayModel
import calendar3.DayState
import java.util.Calendar
import java.util.Date

@Composable
internal fun calendar( viewModel: CalendarViewModel ) {
    // observeAsState gives null until the LiveData has a value, and the safe casts below turn null
    // or any state other than Loaded into an early return.
    val week        by viewModel.weekState.observeAsState()
    val selectedDay by viewModel.selectedDayState.observeAsState()

    // Nothing is drawn until both the week and the selected day are loaded
    val stateWeek = ( week as? StateModel.Loaded<CalendarWeek> )?.data ?: return
    val stateDay  = ( selectedDay as? StateModel.Loaded<DayModel> )?.data ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background( color = Color.White )
    ) {
        // The header row pushes the date to the left edge and the arrows to the right edge with
        // SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingDp.MediumFour.dp
                )
                .padding(
                    top = SpacingDp.MediumThree.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            header(
                date = stateDay.day.time
            )

            weekToggleGroup(
                viewModel = viewModel
            )
        }

        // The Spacer acts as a divider: a line One dp high, filled with onBackground, with
        // SmallTwo padding above and below.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding( vertical = SpacingDp.SmallTwo.dp )
                .height( SpacingDp.One.dp )
                .background( color = MaterialTheme.colorScheme.onBackground )
        )

        Row(
            modifier              = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            // Each day gets the selected day's Calendar so it can work out for itself whether it
            // is the selected one.
            stateWeek.days.forEach { day ->
                dayGroup(
                    dayState = day,
                    calendar = stateDay.day,
                    viewModel = viewModel
                )
            }
        }
    }
}

/**
 * Draws one day as a column: the weekday label, a circle with the day number on it, and a
 * selection dot below.
 */
@Composable
private fun RowScope.dayGroup(
    dayState: DayModel,
    calendar: Calendar,
    viewModel: CalendarViewModel,
) {
    val state         = dayState.state
    val isSelected    = dayState.day.isSameDay(calendar)
    val colorSelected = MaterialTheme.colorScheme.tertiary

    // Filled primary circles (Done, Pending) take onPrimary text, and outlined or hidden ones take
    // onBackground.
    val colorText = when ( state ) {
        DayState.Done       -> MaterialTheme.colorScheme.onPrimary
        DayState.Pending    -> MaterialTheme.colorScheme.onPrimary
        DayState.Empty      -> MaterialTheme.colorScheme.onBackground
        DayState.OutOfBounds -> MaterialTheme.colorScheme.onBackground
    }

    // OutOfBounds uses alpha 0, which hides only the circle. The number text has no alpha applied,
    // so it still shows in onBackground.
    val alpha = when ( state ) {
        DayState.Done   -> 1F
        DayState.Pending  -> .5F
        DayState.Empty    -> 1F
        DayState.OutOfBounds -> 0F
    }

    val style = when ( state ) {
        DayState.Done     -> Fill
        DayState.Pending  -> Fill
        // Empty is the only state drawn as an outline, a 3 px ring in secondary. Every other state
        // is drawn filled.
        DayState.Empty    -> Stroke( width = 3F )
        DayState.OutOfBounds -> Fill
    }

    val color = when ( state ) {
        DayState.Done     -> MaterialTheme.colorScheme.primary
        DayState.Pending  -> MaterialTheme.colorScheme.primary
        DayState.Empty    -> MaterialTheme.colorScheme.secondary
        DayState.OutOfBounds -> MaterialTheme.colorScheme.background
    }

    Column(
        modifier = Modifier
            .padding(
                bottom = SpacingDp.SmallThree.dp
            )
            .clickable {
                // No state is filtered out here, so OutOfBounds and already selected days also
                // call updateDayState with their own Calendar and state.
                viewModel.updateDayState(
                    selectedDay = dayState.day,
                    state    = dayState.state
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text  = stringResource( id = dayState.weekDay.formatted ),
            style = MaterialTheme.typography.labelMedium
        )

        Box(
            modifier = Modifier.wrapContentSize( Alignment.Center )
        ) {
            // drawCircle with no radius or centre uses half the canvas's smaller side and its
            // centre, so the circle fills the XLarge square.
            Canvas(
                modifier = Modifier.size(
                    SpacingDp.XLarge.dp,
                    SpacingDp.XLarge.dp
                )
            ) {
                drawCircle(
                    color = color,
                    style = style,
                    alpha = alpha
                )
            }

            Text(
                text     = dayState.dayNumber,
                modifier = Modifier.align( Alignment.Center ),
                style    = MaterialTheme.typography.labelMedium.copy( color = colorText )
            )
        }

        Box(
            modifier = Modifier
                .wrapContentSize( Alignment.Center )
                .padding( top = SpacingDp.SmallTwo.dp )
        ) {
            // The dot's canvas is laid out even when nothing is drawn, so selected and unselected
            // columns stay the same height.
            Canvas(
                modifier = Modifier.size(
                    SpacingDp.SmallTwo.dp,
                    SpacingDp.SmallTwo.dp
                )
            ) {
                if ( isSelected ) {
                    drawCircle(
                        color = colorSelected,
                        style = Fill
                    )
                }
            }
        }
    }
}

/**
 * Shows the date as MonthAndDay and puts the today label and a comma in front when it matches
 * today.
 */
@Composable
private fun RowScope.header( date: Date ) {
    Text(
        text = run {
            val dateText  = DateStyle.MonthAndDay.format( date )
            // The check compares formatted strings, not Calendar fields. Date() is read again on
            // each recomposition, so the label follows the clock only when the header recomposes.
            val todayText = DateStyle.MonthAndDay.format( Date() )

            val prefix = if ( dateText == todayText )
                "${stringResource( Strings.todayLabel )}, " else ""

            prefix + dateText
        },
        style = MaterialTheme.typography.bodySmall.copy( fontWeight = FontWeight.Bold )
    )
}

@Composable
private fun RowScope.weekToggleGroup( viewModel: CalendarViewModel ) {
    // A null value from before the first LiveData emission counts as false, so both arrows start
    // dimmed and do nothing on tap.
    val nextValue     by viewModel.hasNext.observeAsState()
    val hasNext       = nextValue ?: false
    val previousValue by viewModel.hasPrevious.observeAsState()
    val hasPrevious   = previousValue ?: false

    Row {
        Image(
            imageVector        = Icons.Filled.ArrowBack,
            contentDescription = "",
            modifier           = Modifier
                .padding( SpacingDp.SmallOne.dp )
                .clickable { if ( hasPrevious ) viewModel.movePrevious() },
            contentScale       = ContentScale.Fit,
            alpha              = if ( hasPrevious ) 1.0f else 0.5f,
            colorFilter        = ColorFilter.tint( MaterialTheme.colorScheme.primary ),
        )

        Spacer(
            modifier = Modifier.width( SpacingDp.SmallTwo.dp )
        )

        Image(
            imageVector        = Icons.Filled.ArrowForward,
            contentDescription = "",
            modifier           = Modifier
                .padding( SpacingDp.SmallOne.dp )
                .clickable { if ( hasNext ) viewModel.moveNext() },
            contentScale       = ContentScale.Fit,
            alpha              = if ( hasNext ) 1.0f else 0.5f,
            colorFilter        = ColorFilter.tint( MaterialTheme.colorScheme.primary ),
        )
    }
}

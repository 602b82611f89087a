package app.belvinia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evratia.android.app.R
import lesson.LessonCardParams

/**
 * One lesson of the row: its numbered title, its name, the time estimate when shown, and the button that launches
 * it, enabled when the lesson may be launched. A tap on the card itself is the card's click for every lesson, a
 * hard-gated one too, whose button stays disabled: the dashboard then shows the lesson's hard gate.
 */
@Composable
fun LessonCard(params: LessonCardParams) {
    Card(modifier = Modifier.width(240.dp).padding(8.dp).clickable { params.cardClicked(params.metaData) }) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = params.titleWithIndex, style = MaterialTheme.typography.caption)
            Text(text = params.displayTitle, style = MaterialTheme.typography.h6)
            if (params.displayTimeEstimate) {
                Text(text = stringResource(R.string.durationMinFormat, params.timeEstimate.toString()), style = MaterialTheme.typography.body2)
            }
            Button(
                onClick = { params.cardClicked(params.metaData) },
                enabled = params.canLaunchItem(params.metaData.status)
            ) {
                Text(text = stringResource(params.buttonText))
            }
        }
    }
}

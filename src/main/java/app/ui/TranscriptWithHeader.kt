/*
 * Builds a transcript screen with a header row above a scrolling body. The header holds an
 * optional title and a close button. TranscriptWithHeader stacks ScreenHeader over
 * ScrollingBodyContent in a Column and passes the close callback straight through. The body is
 * shown as plain text.
 */
package app.ui

import android.text.Spannable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.CloseButton
import app.typography.withBaseFont
import app.resources.SpacingDp

@Composable
fun ScreenHeader(
    title: String?,
    closeAction: () -> Unit
) {

    Row (
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // With a null title the row holds only the close button, which SpaceBetween places at the
        // start.
        if (title != null) {
            Text(
                modifier = Modifier.padding(
                    SpacingDp.MediumTwo.dp
                ),
                text = title,
                style = MaterialTheme.typography.h2.withBaseFont()
            )
        }
        CloseButton { closeAction() }
    }
}

@Composable
fun ScrollingBodyContent(body: Spannable?) {

    LazyColumn(

        modifier = Modifier
            .padding(horizontal = SpacingDp.MediumTwo.dp)
            .padding(bottom = SpacingDp.MediumTwo.dp)
    ) {

        // A single lazy item makes the whole body one scrollable entry. Calling toString drops any
        // span styling, and a null body leaves the item empty.
        items(1) {

            if (body != null) {
                Text(
                    text = body.toString(),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Composable
fun TranscriptWithHeader(
    title: String?,
    body: Spannable?,
    closeAction: () -> Unit
) {

    Column {

        ScreenHeader(
            title = title,
            closeAction = closeAction
        )

        ScrollingBodyContent(
            body = body
        )
    }
}

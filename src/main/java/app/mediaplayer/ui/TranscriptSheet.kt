package app.mediaplayer.ui

import android.text.Spannable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.SpacingDp
import app.typography.withBaseFont

/**
 * The media player's bottom sheet: [title] above the scrolling [transcript], with a close button
 * that calls [onClose].
 */
@Composable
fun TranscriptSheet(title: String, transcript: Spannable?, onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        CloseButton(onClose)
        Column(
            modifier = Modifier
                .padding(horizontal = SpacingDp.Large.dp)
                .padding(top = SpacingDp.XLarge.dp, bottom = SpacingDp.Large.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(text = title, style = MaterialTheme.typography.h6.withBaseFont())
            Text(text = transcript?.toString() ?: "", style = MaterialTheme.typography.body1)
        }
    }
}

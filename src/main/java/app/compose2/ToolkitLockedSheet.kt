/*
 * Renders a centered sheet for a locked toolkit item from the LiveData fields of
 * ToolkitLockedViewModel. Each field is observed as Compose state, and null values are replaced by
 * defaults. The title, the count and the lock flag are merged into one formatted headline. The
 * column then shows at most one image (a drawable when locked, otherwise a URL image), then the
 * headline and a body label, each only when it has content.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.livedata.isNotNullOrEmpty
import app.res.R
import app.resources.SpacingDp
import app.toolkit2.ToolkitLockedViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun ToolkitLockedSheet(toolkitModalViewModel: ToolkitLockedViewModel) {
    val title = toolkitModalViewModel.title.observeAsState()
    val subtitle = toolkitModalViewModel.subtitle.observeAsState()
    val label = toolkitModalViewModel.label.observeAsState()
    val progress = toolkitModalViewModel.progress.observeAsState()
    val icon = toolkitModalViewModel.icon.observeAsState()
    // A missing lock flag counts as unlocked, so neither the locked prefix nor the drawable image
    // appears until a value arrives.
    val locked = toolkitModalViewModel.locked.observeAsState().value ?: false
    // The index value is used as the string resource id of the headline's format pattern, with a
    // default resource when it is null.
    val index = toolkitModalViewModel.index.observeAsState().value
        ?: R.string.DEFAULT_ICON
    val titleText = title.value ?: ""
    // A missing count falls back to 0, which keeps the headline empty below.
    val subtitleValue = subtitle.value ?: 0
    val labelText = label.value ?: ""
    val progressValue = progress.value ?: R.drawable.DEFAULT
    val iconText = icon.value ?: ""
    // The trailing space separates the locked prefix from the title once both are formatted into
    // the pattern.
    val lockedTitle = stringResource(R.string.locked_text) + " "
    // Format arguments: optional locked prefix, title and count
    val name = when (subtitleValue > 0 && titleText.isNotNullOrEmpty()) {
        // For example, with locked true, title "Focus" and count 3, the pattern receives the
        // locked text plus a space, then "Focus", then "3" as a string. With a count of 0 or a
        // title that fails the check, the headline is empty and Title is skipped.
        true -> stringResource(index, *arrayOf(if (locked) lockedTitle else "", titleText, "$subtitleValue"))
        false -> ""
    }

    Column(
        modifier = Modifier
            .padding(horizontal = SpacingDp.SmallThree.dp)
            .padding(top = SpacingDp.MediumFour.dp, bottom = SpacingDp.SmallThree.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Lock takes precedence: a locked item shows the drawable from progress even when an icon
        // URL exists, and when neither applies no image is drawn.
        when {
            locked -> ImageFromResourceId(progressValue)
            iconText.isNotEmpty() -> ImageFromUrl(iconText, titleText)
        }
        if (name.isNotEmpty()) {
            Title(name)
        }
        if (labelText.isNotEmpty()) {
            Body(labelText)
        }
    }
}

/**
 * Loads a drawable resource id through Coil with a crossfade and centers it as a 200dp rounded
 * square inside a full-width padded box, with an empty content description.
 */
@Composable
fun ColumnScope.ImageFromResourceId(resourceId: Int) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = SpacingDp.SmallThree.dp)
            .padding(horizontal = SpacingDp.XLarge.dp)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(resourceId)
                .crossfade(true)
                .build(),
            contentDescription = "",
            modifier = Modifier.size(200.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp)),
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
private fun ColumnScope.ImageFromUrl(url: String, title: String) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = SpacingDp.SmallThree.dp)
            .padding(horizontal = SpacingDp.XLarge.dp)
    ) {
        // The title doubles as the content description for the remote image.
        UrlImageForRow(url = url, contentDescription = title)
    }
}

/**
 * Uses the same sizing, clipping and crossfade as ImageFromResourceId but loads from a URL string;
 * the BoxScope receiver lets it align inside the enclosing Box.
 */
@Composable
private fun BoxScope.UrlImageForRow(url: String, contentDescription: String) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = Modifier.size(200.dp)
            .align(Alignment.Center)
            .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp)),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun ColumnScope.Title(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = SpacingDp.SmallThree.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
}

/**
 * Body text uses body1 forced to normal weight, while Title uses h6.
 */
@Composable
private fun ColumnScope.Body(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = SpacingDp.SmallThree.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Normal)
    )
}

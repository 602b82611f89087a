package dayview.tools

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dayview.ui.ImageDefaults
import app.resources.SpacingDp
import app.toolinfo.NavTarget
import app.toolinfo.ToolInfo
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Creates a card-like Composable for a tool option with an image and a title.
 *
 * @param model The [ToolInfo] object for the card.
 * @param onClick Callback for handling clicks with the corresponding [ToolInfo].
 * @param getImageFromName Function that resolves the image to load for a URL-based target.
 */
@Composable
fun ToolCard(
    model: ToolInfo,
    onClick: (ToolInfo) -> Unit,
    getImageFromName: (String) -> String,
) {
    // The 146 dp width bounds both the image and the title, and the click handler covers the whole
    // column, so a tap anywhere on the card calls onClick with the same model.
    Column(
        modifier =
            Modifier
                .width(146.dp)
                // Make the entire area clickable.
                .clickable { onClick(model) },
    ) {
        val navTarget = model.toNavTarget()
        val title = model.title

        // Only IdTarget and UrlTarget draw an image; any other target produces a card with just
        // the title, so the card is shorter.
        when (navTarget) {
            is NavTarget.IdTarget -> ResourceImageCard(navTarget, title)
            is NavTarget.UrlTarget -> {
                // Resolve the image to load for the URL target
                val imageName = getImageFromName(navTarget.url)
                // The target URL is never loaded as is; the string returned by getImageFromName is
                // what Coil loads.
                UrlImageCard(imageName, title)
            }
            else -> {
                // Ignore other targets for images
            }
        }

        // Title Text
        ToolCardTitle(title)
    }
}

/**
 * Helper function to create a Composable for card images loaded from a local resource ID.
 * The image is clipped with rounded corners and centered horizontally.
 */
@Composable
private fun ColumnScope.ResourceImageCard(
    target: NavTarget.IdTarget,
    title: String,
) {
    // Determine the resource ID, falling back to the default placeholder.
    val resourceId = if (target.id == -1) ImageDefaults.placeholder else target.id

    Image(
        painter = painterResource(resourceId),
        contentDescription = title,
        modifier =
            Modifier
                .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp))
                .align(Alignment.CenterHorizontally)
                .height(110.dp),
        // Aligns the center of the image within the bounds of the Image composable
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Helper function to create a Composable for card images loaded from a URL (remote image).
 * The image is clipped with rounded corners.
 */
@Composable
private fun ColumnScope.UrlImageCard(
    url: String,
    title: String,
) {
    // Use Coil to load images from a URL
    val request =
        ImageRequest
            .Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build()

    // Unlike the resource image, this one is not centered, so it sits at the Column's default
    // start edge; Crop fills the 110 dp height and trims whatever overflows.
    AsyncImage(
        model = request,
        contentDescription = title,
        modifier =
            Modifier
                .height(110.dp)
                .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp)),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Helper function to create the title Text Composable for the card.
 */
@Composable
private fun ToolCardTitle(text: String) {
    // Filling the card width lets centered text line up under the image, whose height stays fixed
    // at 110 dp.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}

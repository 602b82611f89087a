/*
 * Renders one resource tile in a list row: it resolves the item's name through the view model's
 * resource source, picks an image url, and stacks an image, an optional title and an optional
 * duration line in a clickable column 140 dp tall. A locked item is drawn in grayscale. A click
 * hands the image url, the item and any transcript html back to the view model. The private
 * helpers only draw, and all lookups happen in ResourceCard.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.ResourceType
import app.res.DrawableRes
import app.res.StringRes
import app.resource.ResourceItem
import app.resources.SpacingDp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel

@Composable
fun ResourceCard(resourceModel: ResourceItem, viewModel: ToolkitViewModel) {
    val hydratedRes = viewModel.resourceSource.resolveModel(resourceModel.name)
    val hydratedResProps = hydratedRes?.props
    // If the name does not resolve or carries no resourceInfo, the card emits nothing at all, not
    // even an empty row.
    val hydratedResInfo = hydratedResProps?.resourceInfo ?: return
    // Prefer the url of the referenced thumbnail resource, otherwise the resource's own url
    val videoImg = if (hydratedResInfo.thumbImageName != null) {
        // When thumbImageName is set but that name does not resolve, videoImg stays null and the
        // placeholder drawable is shown; this path does not fall back to the resource's own url.
        val vidThumb = viewModel.resourceSource.resolveModel(hydratedResInfo.thumbImageName)
        val thumbImgProps = vidThumb?.props
        thumbImgProps?.resourceInfo?.url
    } else hydratedResInfo.url
    // A missing duration becomes 0, which hides the duration line below.
    val time = resourceModel.duration ?: 0
    val transcript = hydratedResInfo.transcript?.html
    // The title also serves as the image content description; when it is absent the title Text is
    // skipped.
    val vidImgDes = resourceModel.title ?: ""
    val typ = resourceModel.resourceType

    Column(
        modifier = Modifier
            .height(140.dp)
            .clickable { viewModel.onResourceClick(videoImg, resourceModel, transcript) }
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (videoImg != null) {
                // isLocked drives the grayscale tint in both image paths.
                UrlImageForRow(url = videoImg, grayscale = resourceModel.isLocked, contentDescription = vidImgDes)
            } else {
                ImageForRow(DrawableRes.resource_placeholder, resourceModel.isLocked, vidImgDes)
            }
        }
        ResourceCardTitle(title = vidImgDes)
        ResourceCardDuration(seconds = time, type = typ)
    }
}

@Composable
private fun BoxScope.UrlImageForRow(
    url: String,
    grayscale: Boolean,
    contentDescription: String,
) {
    // Saturation 0 turns every pixel gray, and a null filter leaves the image's colors untouched.
    val tint = if (grayscale) {
        ColorFilter.colorMatrix(
            ColorMatrix().apply { setToSaturation(0f) }
        )
    } else null
    // Coil loads the url asynchronously with a crossfade, cropping it to fill a 112 dp square with
    // rounded corners.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(112.dp)
            .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp)),
        contentScale = ContentScale.Crop,
        colorFilter = tint
    )
}

@Composable
private fun BoxScope.ImageForRow(
    resId: Int,
    grayscale: Boolean,
    contentDescription: String,
) {
    // The same grayscale tint and rounded crop as the url image.
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(112.dp)
            .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp)),
        contentScale = ContentScale.Crop,
        colorFilter = if (grayscale) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null
    )
}

@Composable
private fun ResourceCardTitle(title: String) {
    // An empty title produces no Text, so its padding takes no space either.
    if (title.isNotEmpty()) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingDp.XtraSmall.dp)
                .padding(
                    top = SpacingDp.SmallTwo.dp,
                    bottom = SpacingDp.SmallOne.dp,
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h6,
        )
    }
}

@Composable
private fun ResourceCardDuration(seconds: Int, type: ResourceType) {
    // A duration of zero or less shows nothing.
    if (seconds > 0) {
        // Only Video uses the video prefix; every other ResourceType falls through to the audio
        // string.
        val prefixString = if (type == ResourceType.Video)
            StringRes.video_duration
        else
            StringRes.audio_duration
        Text(
            text = stringResource(prefixString, seconds / 60),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingDp.XtraSmall.dp),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.caption.copy(
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Normal,
            ),
        )
    }
}

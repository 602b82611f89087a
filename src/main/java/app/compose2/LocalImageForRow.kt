/*
 * Draws one drawable resource as a rounded, cropped 112 dp thumbnail and greys it out when the
 * caller marks it locked.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.resources.SpacingDp

@Composable
fun LocalImageForRow(
    resId: Int,
    isLocked: Boolean,
    contentDescription: String,
) {
    // Locked images are drawn fully desaturated.
    val colorFilter = if (isLocked) {
        // Saturation 0 collapses each pixel's colour to a grey level while leaving alpha alone.
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    } else {
        // With no filter the painter's own colours show unchanged.
        null
    }
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = Modifier
            .clip(RoundedCornerShape(SpacingDp.MediumTwo.dp))
            .wrapContentSize(Alignment.Center)
            .size(112.dp),
        contentScale = ContentScale.Crop,
        colorFilter = colorFilter,
    )
}

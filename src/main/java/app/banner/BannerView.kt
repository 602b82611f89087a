/*
 * Shows a coloured banner row driven by a view model's LiveData, and only when the current value
 * is `Show` with a non-empty title or message. The row holds an optional image, a text-and-button
 * column and an optional close button, which share the row's width by weight. A tap on the row and
 * a tap on the button both call the view model's `clickAction`, while the close button calls
 * `dismissBanner`. Each `when` over `BannerStyle` maps `Default` to surface/onSurface and
 * `Warning` to error/onError.
 */
package app.banner

import android.text.Spannable
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.banner.Banner.BannerStyle
import app.banner.Banner.Show
import app.resources.CornerRadius
import app.resources.Icons
import app.resources.SpacingDp
import app.resources.Strings
import app.ui.toAnnotatedString
import coil.compose.AsyncImage
import coil.imageLoader
import com.evratia.android.apiservice.model.component.Component

@Composable
fun Banner(viewModel: BannerViewModel) {
    // `observeAsState` starts from the LiveData's current value, which is null if nothing has been
    // posted yet, and recomposes on each later change.
    val bannerState = viewModel.bannerLiveData.observeAsState()

    val banner = bannerState.unwrapState()

    // Any value that is not `Show`, including that initial null, renders nothing at all.
    if (banner is Show) {
        // The banner is skipped only when both title and message are empty. If just one is empty,
        // the banner still shows, and `Container` leaves out the empty part.
        if (banner.title.isEmpty() && banner.message.isEmpty()) {
            Log.v("Banner", "missing title and body for banner; nothing to show")
            return
        }
        // No `else` branch here or in the other `when` blocks, so adding a `BannerStyle` means
        // adding a branch to every one of them.
        val bannerColor = when (banner.bannerStyle) {
            BannerStyle.Default -> MaterialTheme.colors.surface
            BannerStyle.Warning -> MaterialTheme.colors.error
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(bannerColor)
                .padding(start = SpacingDp.SmallOne.dp)
                .clickable { viewModel.clickAction?.invoke() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Width is split by weight: image 1, container 4, close button 1. With all three
            // present the container gets 4/6 of the width left after padding. With no image and no
            // close button it takes the whole width.
            UrlImage(imageUrl = banner.imageUrl)

            Container(
                bannerStyle = banner.bannerStyle,
                title = banner.title,
                body = banner.message,
                button = banner.buttonInfo,
                onClick = viewModel.clickAction
            )

            // When the dismiss button is hidden, its weight share goes to the image and the
            // container.
            if (banner.dismissIsVisible) {
                CloseButton(bannerStyle = banner.bannerStyle) { viewModel.dismissBanner() }
            }
        }
    }
}

/**
 * Reading `value` inside composition subscribes the caller to this `State`, so each new banner
 * value triggers recomposition.
 */
private fun <T> State<T>.unwrapState() =
    this.value

@Composable
private fun RowScope.CloseButton(
    bannerStyle: BannerStyle,
    onClick: () -> Unit
) {
    // Weight 1 gives the close button the same width as the image, as set in the split above.
    val modifier = Modifier
        .weight(1f)

    Box(
        modifier = modifier
    ) {

        // `TopEnd` alignment keeps the icon in the top-right corner even when the container's text
        // makes the row tall.
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            val color = when (bannerStyle) {
                BannerStyle.Default -> MaterialTheme.colors.onSurface
                BannerStyle.Warning -> MaterialTheme.colors.onError
            }
            Icon(
                painter = painterResource(Icons.close),
                contentDescription = stringResource(Strings.close),
                tint = color
            )
        }
    }
}


@Composable
private fun RowScope.Container(
    bannerStyle: BannerStyle,
    title: String,
    body: Spannable,
    button: Component.ButtonProperty?,
    onClick: (() -> Unit)?
) {
    // Weight 4 makes this column the widest child of the row.
    val modifier = Modifier
        .weight(4f)
        .padding(
            horizontal = SpacingDp.SmallTwo.dp,
            vertical = SpacingDp.MediumOne.dp
        )

    Column(modifier = modifier) {
        if (title.isNotEmpty()) {
            val color = when (bannerStyle){
                BannerStyle.Default -> MaterialTheme.colors.onSurface
                BannerStyle.Warning -> MaterialTheme.colors.onError
            }
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = color,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // The body is a `Spannable`. It is turned into an `AnnotatedString` on top of the same
        // base style, so its spans add to that style.
        if (body.isNotEmpty()) {
            val color = when (bannerStyle) {
                BannerStyle.Default -> MaterialTheme.colors.onSurface
                BannerStyle.Warning -> MaterialTheme.colors.onError
            }
            val style = MaterialTheme.typography.subtitle1.copy(color = color)
            Text(
                modifier = Modifier.padding(
                    top = SpacingDp.SmallOne.dp
                ),
                text = body.toAnnotatedString(style, null),
                style = style
            )
        }

        // The button appears only when both `buttonInfo` and its title are non-null. An empty
        // title still produces a button.
        button?.title?.let { buttonTitle ->
            val padding = Modifier.padding(
                top = SpacingDp.SmallOne.dp
            )
            val shape = RoundedCornerShape(CornerRadius.BUTTON_PILL.int.dp)
            val border = BorderStroke(
                1.dp,
                color = when(bannerStyle) {
                    BannerStyle.Default -> MaterialTheme.colors.onSurface
                    BannerStyle.Warning -> MaterialTheme.colors.onError
                }
            )
            // The background matches the banner colour, so only the 1 dp border outlines the pill.
            val colors = ButtonDefaults.buttonColors(
                backgroundColor =
                when (bannerStyle) {
                    BannerStyle.Default -> MaterialTheme.colors.surface
                    BannerStyle.Warning -> MaterialTheme.colors.error
                }
            )

            // Uses the same `onClick` as the row; if it is null, the tap does nothing.
            Button(
                modifier = padding,
                shape = shape,
                border = border,
                colors = colors,
                onClick = { onClick?.invoke() }
            ) {
                // Kotlin's `uppercase()` is locale-invariant, so the label looks the same in every
                // device locale.
                Text(
                    text = buttonTitle.uppercase(),
                    style = MaterialTheme.typography.button
                        .copy(
                            color =
                            when (bannerStyle) {
                                BannerStyle.Default -> MaterialTheme.colors.onSurface
                                BannerStyle.Warning -> MaterialTheme.colors.onError
                            },
                            fontWeight = FontWeight.Bold
                        )
                )
            }
        }
    }
}

@Composable
private fun RowScope.UrlImage(imageUrl: String?) {
    // Placeholder painter is only shown in inspection mode (previews)
    @Composable
    fun debugPlaceHolder(): Painter? =
        if (LocalInspectionMode.current) {
            painterResource(Icons.placeholder)
        }
        else {
            null
        }

    // A null URL composes nothing here, and the image takes no weight slot.
    imageUrl?.let {
        val modifier = Modifier
            .weight(1f)
            .padding(
                top = SpacingDp.MediumOne.dp,
                bottom = SpacingDp.SmallTwo.dp
            )
            .padding(horizontal = SpacingDp.SmallOne.dp)

        // The loader is the Coil `imageLoader` from the current `Context`. The placeholder is
        // non-null only in inspection mode.
        AsyncImage(
            model = it,
            contentDescription = stringResource(Strings.bannerImage),
            imageLoader = LocalContext.current.imageLoader,
            modifier = modifier,
            placeholder = debugPlaceHolder(),
            contentScale = ContentScale.Fit
        )
    }
}

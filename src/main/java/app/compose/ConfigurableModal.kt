/*
 * Builds a modal screen from a list of view-model field items: a close button sits above a lazily
 * built list, and each item is sent by its component type to a composable that draws text, an
 * image, bullet text, a button, a footer or a card. All six per-type composables wrap their
 * content in ItemContainer. ItemContainer removes horizontal padding for full-width items and adds
 * bottom padding taken from the item. User actions leave through two callbacks: a plain close
 * lambda, and a ClickEvent lambda that receives LinkClicked for links in parsed HTML and
 * CallToActionClicked for the primary button. Two private extensions turn the view model's
 * background enum into theme colors and the component alignment into a TextAlign.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage

import app.dashboard.ConfigurableModalViewModel
import app.clickevent.ClickEvent
import app.resources.SpacingDp
import app.ui.view.ParsedHtmlText
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import app.typography.TypographyStyle as AppTextStyle
import app.typography.applyTextStyle as fromAppStyle
import app.typography.withBaseFont
import com.evratia.android.app.R
import com.evratia.android.apiservice.model.component.Component

/**
 * Entry point of the modal. The modal background comes from the theme through backgroundColor, and
 * the close button always comes first, above the list. An empty field list leaves only the close
 * button showing. The ClickEvent callback is handed down unchanged to every item, so the caller
 * receives link and call-to-action events from all rows.
 */
@Composable
fun ConfigurableModalComposable(
            onClosedClicked: () -> Unit,
            onConfigurableItemClicked: (event: ClickEvent) -> Unit,
            backgroundType: ConfigurableModalViewModel.Background,
            configurableFields: List<ConfigurableModalViewModel.ConfigurableFieldItem>
) {
    Column(
        modifier = Modifier
            .background(backgroundType.backgroundColor(MaterialTheme.colors))
            .fillMaxWidth()
    ) {
        // Close Icon
        CloseButton(onClosedClicked = onClosedClicked)
        // Configurable items
        LazyColumn(modifier = Modifier
            .fillMaxWidth()) {
            // Rows are created by index with no key, so Compose tracks each row by its position.
            // Reordering the list reuses composition state by slot rather than by item.
            items(configurableFields.size) { index ->
                ConfigurableView(fieldItem = configurableFields[index], onConfigurableItemClicked)
            }
        }
    }
}

/**
 * The Box fills the width and defaults to TopStart, but the IconButton overrides that with
 * align(TopEnd), so the icon sits at the top end corner. The end and top padding both come from
 * the same dimension resource. The accessibility description is set on the Box, while the icon's
 * own description is null.
 */
@Composable
fun CloseButton(onClosedClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = "config_close_button" },
        contentAlignment = Alignment.TopStart
    ) {
        // Close button
        IconButton(
            onClick = { onClosedClicked() },
            modifier = Modifier
                .padding(
                    end = dimensionResource(id = R.dimen.get_full_access_close_icon_margin),
                    top = dimensionResource(id = R.dimen.get_full_access_close_icon_margin)
                )
                .align(Alignment.TopEnd)
                .wrapContentSize(),
            content = {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        )
    }
}

/**
 * Chooses the composable for each item from its component type. The image view is the only branch
 * that takes no click callback. None, and any type not listed, render nothing, so those items are
 * skipped instead of failing.
 */
@Composable
fun ConfigurableView(
    fieldItem: ConfigurableModalViewModel.ConfigurableFieldItem,
    onConfigurableItemClicked: (event: ClickEvent) -> Unit
) {
    when (fieldItem.type) {
        Component.ComponentType.Text -> ConfigurableTextView(fieldItem, onConfigurableItemClicked)
        Component.ComponentType.Image -> ConfigurableImageView(fieldItem)
        Component.ComponentType.CheckmarkBulletText -> ConfigurableBulletTextView(fieldItem, onConfigurableItemClicked)
        Component.ComponentType.PrimaryButton -> ConfigurablePrimaryButtonView(fieldItem, onConfigurableItemClicked)
        Component.ComponentType.FinePrintFooter -> ConfigurableFooterView(fieldItem, onConfigurableItemClicked)
        Component.ComponentType.InterstitialCard -> ConfigurableInterstitialCardView(fieldItem, onConfigurableItemClicked)
        Component.ComponentType.None -> { }
        else -> { }
    }
}

/**
 * The body is drawn as parsed HTML. Text style and alignment come from the item itself, and
 * alignmentIndex maps the alignment. Every link tap is wrapped in ClickEvent.LinkClicked and
 * passed to the shared callback.
 */
@Composable
fun ConfigurableTextView(
    configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
    onConfigurableItemClicked: (event: ClickEvent) -> Unit
) {
    ItemContainer(
        modifier = Modifier
            .fillMaxWidth()
            .background(configurableField.background.backgroundColor(MaterialTheme.colors)),
        configurableField = configurableField
    ) {
        ParsedHtmlText(
            parsedHtml = configurableField.body,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle.fromAppStyle(configurableField.style, MaterialTheme.typography),
            textAlign = TextAlign.alignmentIndex(configurableField.alignment),
            linkClicked = {
                onConfigurableItemClicked.invoke(
                    ClickEvent.LinkClicked(it)
                )
            }
        )
    }
}

/**
 * Draws a remote image from the item url, centred horizontally in a full-width column.
 */
@Composable
fun ConfigurableImageView(configurableField: ConfigurableModalViewModel.ConfigurableFieldItem) {
    ItemContainer(
        modifier = Modifier
            .fillMaxWidth()
            .background(configurableField.background.backgroundColor(MaterialTheme.colors)),
        configurableField = configurableField
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // The aspect ratio is width over height as a float; multiplying by 1.0f avoids integer
            // division. For example, width 300 and height 150 give 2.0 rather than 2.
            val ratio = configurableField.width / (configurableField.height * 1.0f)
            val width: Dp
            val height: Dp
            // Full-width images span the screen and keep their aspect ratio
            if (configurableField.fullWidth) {
                width = screenWidth
                height = screenWidth / ratio
            } else {
                // Without fullWidth, the item's width and height are used directly as dp values,
                // whatever the screen size.
                width = configurableField.width.dp
                height = configurableField.height.dp
            }

            AsyncImage(
                model = configurableField.url,
                contentDescription = stringResource(id = R.string.configurable_modal_image_tag),
                modifier = Modifier.size(
                    width = width,
                    height = height,
                ),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Shared wrapper for every item type. The caller's modifier, including its background, comes
 * before these paddings, so the background also fills the padded area. The chosen horizontal
 * padding is passed to the content lambda as a Dp.
 */
@Composable
fun ItemContainer(
    modifier: Modifier = Modifier,
    configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
    content: @Composable (Dp) -> Unit,
) {
    // Full-width items get SpacingDp.None, and all other items get SpacingDp.MediumTwo on both
    // sides.
    val horizontalPadding = if (configurableField.fullWidth) SpacingDp.None.dp else SpacingDp.MediumTwo.dp
    Row(modifier = modifier
        .padding(horizontal = horizontalPadding)
        .padding(bottom = configurableField.bottomPadding.dp)
    ) {
        content(horizontalPadding)
    }
}

/**
 * Lays out a bullet icon with a title beside it and a body below, using ConstraintLayout so the
 * text can line up with the icon. The title uses the ButtonsSmall style and the body uses Caption,
 * whatever style the item specifies.
 */
@Composable
fun ConfigurableBulletTextView(
    configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
    onConfigurableItemClicked: (event: ClickEvent) -> Unit
) {
    ItemContainer(
        modifier = Modifier
            .fillMaxWidth()
            .background(configurableField.background.backgroundColor(MaterialTheme.colors)),
        configurableField = configurableField
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Create references for the composables to constrain
            val (bullet, title, body) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.ic_configurable_view_bullet),
                contentDescription = "",
                modifier = Modifier
                    // Assign reference "bullet" to the Composable
                    // and constrain it to the top of the ConstraintLayout
                    .constrainAs(bullet) {
                        // The bullet is constrained only at the top. The title is then placed
                        // relative to the bullet.
                        top.linkTo(parent.top)
                    }
                    .size(SpacingDp.MediumThree.dp),
                contentScale = ContentScale.Fit,
            )

            ParsedHtmlText(
                parsedHtml = configurableField.title,
                modifier = Modifier
                    .constrainAs(title) {
                        // The title starts a Large gap after the bullet and stretches to the
                        // parent's end through fillToConstraints. Linking both its top and bottom
                        // to the bullet centres the title vertically on the icon.
                        start.linkTo(bullet.end, SpacingDp.Large.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        top.linkTo(bullet.top)
                        bottom.linkTo(bullet.bottom)
                    }
                    .fillMaxWidth(),
                textStyle = TextStyle.fromAppStyle(AppTextStyle.ButtonsSmall, MaterialTheme.typography),
                linkClicked = {
                    onConfigurableItemClicked.invoke(
                        ClickEvent.LinkClicked(it)
                    )
                }
            )

            ParsedHtmlText(
                parsedHtml = configurableField.body,
                modifier = Modifier
                    .constrainAs(body) {
                        // The body is placed under the title and shares the title's start, so
                        // wrapped body text lines up with the title rather than with the bullet.
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .fillMaxWidth(),
                textStyle = TextStyle.fromAppStyle(AppTextStyle.Caption, MaterialTheme.typography),
                linkClicked = {
                    onConfigurableItemClicked.invoke(
                        ClickEvent.LinkClicked(it)
                    )
                }
            )
        }
    }
}

    /**
     * A tap sends CallToActionClicked with the item's actionType and url, so the button target
     * comes from the same url field that the image views load. Colors and text come from the
     * theme's primary and onPrimary colors.
     */
    @Composable
    fun ConfigurablePrimaryButtonView(
        configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
        onConfigurableItemClicked: (event: ClickEvent) -> Unit
    ) {
        ItemContainer(
            modifier = Modifier
                .fillMaxWidth()
                .background(configurableField.background.backgroundColor(MaterialTheme.colors)),
            configurableField = configurableField
        ) {
            val params = RoundedButtonParams(
                text = configurableField.buttonText,
                textStyle = MaterialTheme.typography.button.withBaseFont().copy(color = MaterialTheme.colors.onPrimary),
                onClick = {
                    onConfigurableItemClicked.invoke(
                        ClickEvent.CallToActionClicked(
                            configurableField.actionType,
                            configurableField.url
                        )
                    )
                },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.get_full_access_button_height))
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.get_full_access_fragment_top_margin)
                    )
            )
            // The modifier is passed both as a separate argument and inside params, because
            // RoundedButton takes both.
            RoundedButton(params.modifier, params)
        }
    }

    /**
     * The Column adds XLarge top padding on top of ItemContainer's padding, separating the footer
     * from the content above. The title (Title style) and body (Footnote style) are both centred.
     */
    @Composable
    fun ConfigurableFooterView(
        configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
        onConfigurableItemClicked: (event: ClickEvent) -> Unit
    ) {
        ItemContainer(
            modifier = Modifier
                .fillMaxWidth()
                .background(configurableField.background.backgroundColor(MaterialTheme.colors)),
            configurableField = configurableField
        ) {
            Column(
                modifier = Modifier.padding(top = SpacingDp.XLarge.dp),
            ) {
                ParsedHtmlText(
                    parsedHtml = configurableField.title,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle.fromAppStyle(AppTextStyle.Title, MaterialTheme.typography),
                    textAlign = TextAlign.Center,
                    linkClicked = { onConfigurableItemClicked.invoke(ClickEvent.LinkClicked(it)) },
                )
                ParsedHtmlText(
                    parsedHtml = configurableField.body,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle.fromAppStyle(AppTextStyle.Footnote, MaterialTheme.typography),
                    textAlign = TextAlign.Center,
                    linkClicked = { onConfigurableItemClicked.invoke(ClickEvent.LinkClicked(it)) },
                )
            }
        }
    }

    /**
     * The outer modifier adds start, top and end padding after the background. ItemContainer then
     * adds its own horizontal padding, so the card's side inset is the sum of the two unless the
     * item is full width. The card is clipped to rounded corners and filled white, so it stands
     * out against the item background.
     */
    @Composable
    fun ConfigurableInterstitialCardView(
        configurableField: ConfigurableModalViewModel.ConfigurableFieldItem,
        onConfigurableItemClicked: (event: ClickEvent) -> Unit
    ) {
        ItemContainer(
            modifier = Modifier
                .fillMaxWidth()
                .background(configurableField.background.backgroundColor(MaterialTheme.colors))
                .padding(
                    start = SpacingDp.XLarge.dp,
                    top = SpacingDp.MediumFour.dp,
                    end = SpacingDp.XLarge.dp
                ),
            configurableField = configurableField
        ) {
            // The clip comes before the white background, so the white fill takes the rounded
            // shape. The inner padding then insets the text from the card edges.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(SpacingDp.SmallThree.dp))
                    .background(Color.White)
                    .padding(
                        horizontal = SpacingDp.MediumFour.dp,
                        vertical = SpacingDp.XXLarge.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ParsedHtmlText(
                        parsedHtml = configurableField.title,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle.fromAppStyle(AppTextStyle.Heading3, MaterialTheme.typography),
                        textAlign = TextAlign.Center,
                        linkClicked = { onConfigurableItemClicked.invoke(ClickEvent.LinkClicked(it)) },
                    )
                    ParsedHtmlText(
                        parsedHtml = configurableField.body,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle.fromAppStyle(AppTextStyle.Body, MaterialTheme.typography),
                        textAlign = TextAlign.Center,
                        linkClicked = { onConfigurableItemClicked.invoke(ClickEvent.LinkClicked(it)) },
                    )
                    // The image sits last, below the title and body, with XXLarge spacing above
                    // it. FillWidth scales it to the card's inner width and keeps its aspect
                    // ratio, so its height follows the image.
                    AsyncImage(
                        model = configurableField.url,
                        contentDescription = stringResource(R.string.configurable_modal_image_tag),
                        modifier = Modifier
                            .padding(top = SpacingDp.XXLarge.dp)
                            .fillMaxWidth(),
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }
    }

    /**
     * The when has no else branch, so it must cover every Alignment value. Any new value needs a
     * branch here before the code compiles. Natural maps to Start, which follows the layout
     * direction.
     */
    private fun TextAlign.Companion.alignmentIndex(
        alignment: Component.Alignment
    ): TextAlign =
        when (alignment) {
            Component.Alignment.Center -> TextAlign.Center
            Component.Alignment.Natural -> TextAlign.Start
        }

    /**
     * Maps the modal and item background choices to colors. Default and Secondary read the current
     * MaterialTheme colors, so they follow the theme. Clear is transparent, so the color of the
     * enclosing modal shows through; for example, a Clear item inside a Secondary modal appears in
     * the secondary color.
     */
    private fun ConfigurableModalViewModel.Background.backgroundColor(
        colors: Colors
    ): Color = when (this) {
        ConfigurableModalViewModel.Background.Default -> colors.background
        ConfigurableModalViewModel.Background.Secondary -> colors.secondary
        ConfigurableModalViewModel.Background.Clear -> Color.Transparent
    }

/*
 * Shows a form field as a tappable Compose card that reads its title and result text from
 * FormFieldViewModel and passes the view model's event stream on as this widget's actions. bind
 * must run after viewModel is set; it observes two LiveData values and redraws the card each time
 * either changes. The card stacks two animated layers in the same bounds: a prompt built from the
 * title while the result is empty, and the title over the result once it is not. Each composable
 * reads theme parameters from the context and draws nothing when they are absent.
 */
package app.formfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.res.resourceids.R
import app.typography.typography as cardTypography
import app.typography.typography as titleTypography
import app.typography.bold as toResultStyle
import app.typography.primary as toTitleStyle
import app.ui.utils.getThemeParams
import widget.Action
import app.widget.ComposableWidget
import widget.ItemFlowSource
import io.reactivex.rxjava3.core.Observable

class ComposableModalEntryWidget : ComposableWidget, ItemFlowSource {
    /**
     * Must be assigned before actions() or bind() is called, or the lateinit access throws.
     */
    lateinit var viewModel: FormFieldViewModel

    override fun actions(): Observable<Action> {
        // Hands out the view model's own stream, so subscribers see whatever it emits, without
        // buffering here.
        return viewModel.events
    }

    override fun bind(composeView: ComposeView) {
        composeView.setContent {
            val titleState = viewModel.fieldTextLiveData.observeAsState()
            val resultState = viewModel.outputTextLiveData.observeAsState()
            // observeAsState yields null before the LiveData has a value; mapping null to "" makes
            // the card start in the prompt state.
            val title = titleState.value ?: ""
            val result = resultState.value ?: ""
            ModalWidgetCard(title, result)
        }
    }

    @Composable
    fun ModalWidgetCard(title: String, result: String) {
        // A null theme result returns early, so the whole card is skipped; a null shapes value
        // falls back to the enclosing MaterialTheme shapes.
        val (colors, shapes) = LocalContext.current.getThemeParams() ?: return
        MaterialTheme(colors, cardTypography, shapes ?: MaterialTheme.shapes) {
            val margin = dimensionResource(R.dimen.container_inner_padding)
            // These outer margins are applied before background, so they stay outside the rounded
            // surface, while margin is used inside it.
            val containerModifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.container_margin_horizontal),
                    end = dimensionResource(R.dimen.container_margin_horizontal),
                    bottom = dimensionResource(R.dimen.container_margin_bottom)
                )
            // clickable covers the whole card, so a tap calls emitModalEntryClick whether the
            // prompt or the result is showing.
            ConstraintLayout(
                modifier = containerModifier
                    .fillMaxWidth()
                    .background(
                        colors.surface,
                        RoundedCornerShape(dimensionResource(R.dimen.container_corner_radius))
                    )
                    .clickable(onClick = {
                        viewModel.emitModalEntryClick()
                    })
            ) {
                // Both refs get identical constraints, so the two layers overlap exactly and only
                // their visibility tells them apart.
                val (prompt, completed) = createRefs()
                // The prompt is shown until a result is set, the completed layout afterwards
                AnimatedVisibility(visible = result.isEmpty(),
                    modifier = Modifier.constrainAs(prompt) {
                        end.linkTo(parent.end, margin)
                        start.linkTo(parent.start, margin)
                        top.linkTo(parent.top, margin)
                        bottom.linkTo(parent.bottom, margin)
                        // fillToConstraints makes the layer's height the space left between the
                        // top and bottom margins.
                        height = Dimension.fillToConstraints
                    }) {
                    DefaultTitleText(title)
                }
                // For example, result "" shows the prompt and hides this layer; result "42" hides
                // the prompt and shows the title over "42".
                AnimatedVisibility(visible = result.isNotEmpty(),
                    modifier = Modifier.constrainAs(completed) {
                        end.linkTo(parent.end, margin)
                        start.linkTo(parent.start, margin)
                        top.linkTo(parent.top, margin)
                        bottom.linkTo(parent.bottom, margin)
                        height = Dimension.fillToConstraints
                    } ){
                    CompletedLayout(title, result)
                }
            }
        }
    }

    @Composable
    fun CompletedLayout(title: String, result: String) {
        // Centers the title and result across the width the Column receives.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CompletedTitleText(title)
            ResultText(result)
        }
    }

    @Composable
    fun CompletedTitleText(text: String) {
        val (colors, shapes) = LocalContext.current.getThemeParams() ?: return
        MaterialTheme(colors, titleTypography, shapes ?: MaterialTheme.shapes) {
            // The style passes h3 through toTitleStyle, unlike DefaultTitleText, which uses h3
            // unchanged.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3.toTitleStyle().copy(color = colors.onSurface)
            )
        }
    }

    @Composable
    fun DefaultTitleText(text: String) {
        val (colors, shapes) = LocalContext.current.getThemeParams() ?: return
        MaterialTheme(colors, titleTypography, shapes ?: MaterialTheme.shapes) {
            // The title is passed as a format argument to the tap_to_set_value string rather than
            // shown on its own.
            Text(
                text = stringResource(R.string.tap_to_set_value, text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3.copy(color = colors.onSurface)
            )
        }
    }

    @Composable
    fun ResultText(text: String) {
        val (colors, shapes) = LocalContext.current.getThemeParams() ?: return
        MaterialTheme(colors, cardTypography, shapes ?: MaterialTheme.shapes) {
            // A result longer than one line is cut off with an ellipsis, so the completed layer
            // keeps a fixed text height.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle2.toResultStyle().copy(color = colors.primary)
            )
        }
    }

}

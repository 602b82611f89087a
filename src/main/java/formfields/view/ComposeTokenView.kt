/*
 * Hosts a Compose view that draws a personal model token as a row of cards inside the app's
 * Material theme, and the content appears only once bind is called with a token.
 */
package formfields.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.AbstractComposeBinding
import app.ui.utils.getThemeParams
import app.typography.AppTypography
import app.therapy.content.ContentToken
import ixdalor.PersonalModelCardParams
import ixdalor.PersonalModelCardRow

class ComposeTokenView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var binding: AbstractComposeBinding? =
        AbstractComposeBinding.inflate(inflater, this, true)

    /**
     * Each call replaces the composition content, so binding a new token redraws the row without
     * inflating again.
     */
    fun bind(pmToken: ContentToken.PersonalModelToken) {
        binding?.composeView?.apply {
            // The composition is kept across detach and reattach and is disposed only when the
            // lifecycle of the view tree is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // One card per behavior, carrying its position; a null behaviors list yields an
                // empty row.
                val params = pmToken.behaviors?.mapIndexed { index, s ->
                    PersonalModelCardParams(
                        index,
                        s,
                        pmToken.thoughts.let {
                            // A null or empty thoughts list gives every card an empty thought
                            // list; otherwise card i takes the thoughts entry at the same index i.
                            if(it.isNullOrEmpty()) {
                                listOf()
                            } else {
                                it[index]
                            }
                        },
                        pmToken.getEmotionsAt(index)
                    )
                } ?: listOf()
                val theme = LocalContext.current.getThemeParams()
                // Without theme values from the context, an empty Text is shown and no cards are
                // drawn.
                if (theme == null) {
                    Text("")
                } else {
                    val (colors, shapes) = theme
                    MaterialTheme(
                        colors = colors,
                        typography = AppTypography,
                        shapes = shapes ?: MaterialTheme.shapes
                    ) {
                        PersonalModelCardRow(params)
                    }
                }
            }
            // Lets activity or fragment transitions move this view and its Compose content as one
            // unit.
            isTransitionGroup = true
        }
    }
}

/*
 * Shows a token's diary entries as Compose content inside a classic Android view. bind parses each
 * raw entry into a card model, then sets the inflated ComposeView to show either an empty-state
 * card or a row of the parsed entries. Each bind call replaces the earlier composition content
 * with the new list.
 */
package formfields.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ComposeViewBinding
import app.therapy.content.ContentToken
import sysaro.DiaryEntry
import sysaro.AlnoRoEmptyCard
import sysaro.AlnoRoRow

class AlnoRoCardsView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var binding: ComposeViewBinding? = ComposeViewBinding.inflate(inflater, this, true)
    fun bind(token: ContentToken.AlnoRoToken) {
        val entries = token.entries.mapNotNull {
            // Only "v-pain-sd" parses as AlnoRoCard; every other token name parses as
            // IbsAlnoRoCard, and null parse results are dropped.
            when(token.name){
                "v-pain-sd" -> DiaryEntry.AlnoRoCard.FACTORY.fromJson(it)
                else -> DiaryEntry.IbsAlnoRoCard.FACTORY.fromJson(it)
            }
        }
        binding?.composeView?.apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container, so a recycled instance does not keep its old composition running.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                if (entries.isEmpty()) {
                    AlnoRoEmptyCard()
                } else {
                    AlnoRoRow(
                        sdEntries = entries
                    )
                }
            }
            // As a transition group, the ComposeView is animated as one unit by scene transitions
            // instead of child by child.
            isTransitionGroup = true
        }
    }
}

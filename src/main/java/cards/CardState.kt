/*
 * Models a card's content as a sealed set of states, each a separate instance carrying its
 * payload, with a mutable enabled flag exposed through Toggleable.
 */
package cards

import app.coordinator2.Toggleable
import app.dayview.topics2.TopicCardModel
import app.toolinfo.ToolInfo
import com.evratia.android.apiservice.model.component.Component

sealed class CardState(isProcessed: Boolean) : Toggleable {
    class Initial : CardState(false)
    class ToolItem(val toolModel: ToolInfo) : CardState(false)
    class TopicItem(private val topicCardModel: TopicCardModel) : CardState(false)
    class ComponentItem(val component: Component) : CardState(false)
    class AnimatedItem(val showAnimation: Boolean) : CardState(false)
    class Completed : CardState(true)
    class Unknown : CardState(false)

    /**
     * Starts true only for Completed; setEnabled can change it afterwards, per instance.
     */
    private var enabled: Boolean = isProcessed

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

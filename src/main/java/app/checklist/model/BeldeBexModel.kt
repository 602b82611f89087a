/*
 * Wraps BeldeBex content parsed from a layout context response, with fromResponse as the factory
 * that returns null when the content cannot be parsed.
 */
package app.checklist.model

import app.deeplink.DeepLinkScreen
import com.evratia.android.apiservice.model.layoutcontext.ContextModelForLayout
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.beldebex.model.layoutcontext.BeldeBexContent

class BeldeBexModel(
    val content: BeldeBexContent,
    contextParams: ContextModelForLayout?,
    type: DeepLinkScreen = DeepLinkScreen.BeldeBex
) {
    companion object {
        fun fromResponse(response: LayoutContextResponse): BeldeBexModel? {
            val content = BeldeBexContent.fromContent(response.content) ?: return null
            // The type argument is left at its BeldeBex default.
            return BeldeBexModel(
                content = content,
                contextParams = response.context
            )
        }
    }
}

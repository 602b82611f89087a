/*
 * Layout context for the AlnoRo screen. It holds the therapy content model that
 * LayoutContext.create parsed, together with the optional context parameters.
 */
package app.layout.context

import app.deeplink.DeepLinkScreen
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

class AlnoRoContent(
    val therapyContentModel: TherapyContentModel,
    context: ContextParams?,
) : LayoutContext(
    type = DeepLinkScreen.AlnoRo,
    context = context
) {

    companion object{
        private const val URL_KEY = "urls"
    }

}

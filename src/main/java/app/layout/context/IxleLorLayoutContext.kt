/*
 * Layout context for the IxleLor screen. It holds the name, title and description from the
 * response plus activity and goal references, and passes null as its context parameters.
 */
package app.layout.context

import app.deeplink.DeepLinkScreen
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath

class IxleLorLayoutContext(
    val name: String?,
    val title: String,
    val description: String?,
    private val selectedActivitiesRef: UserOutputPath,
    val allActivitiesRef: ConstantsPath,
    val myGoalsContentName: String?,
) : LayoutContext(
    type = DeepLinkScreen.IxleLor,
    context = null
)

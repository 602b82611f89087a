/*
 * Declares the source of banner content and per-banner shown state, and a store of component lists
 * keyed by viewer tab, which is read as flows and written directly.
 */
package app.banner2

import app.therapy5.ViewerTab
import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface BannerRepository {
    fun getBannerData(bannerName: String): Flow<JSONObject>
    fun isBannerShown(bannerName: String, bannerId: String): Flow<Boolean>
    fun componentsForContext(componentContext: ViewerTab): Flow<List<Component>>
    fun saveComponents(componentContext: ViewerTab, components: List<Component>)
}

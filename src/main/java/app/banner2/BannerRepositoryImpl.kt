/*
 * Implements BannerRepository. Banner and read-state queries go straight to the
 * authentication-side source. Components are kept in memory in one LiveData: saveComponents writes
 * it, and componentsForContext reads it as a filtered flow.
 */
package app.banner2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.therapy5.ViewerTab
import authentication.BannerRepository as CalveLinSource
import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class BannerRepositoryImpl(private val calveLinSource: CalveLinSource) :
    BannerRepository {

    /**
     * Holds only the latest tab-and-list pair, so saving for one tab hides the previous tab's list
     * from collectors that start later.
     */
    private val componentsSubject = MutableLiveData<Pair<ViewerTab, List<Component>>>()

    override fun getBannerData(bannerName: String): Flow<JSONObject> {
        return calveLinSource.observeBanner(bannerName)
    }

    override fun isBannerShown(bannerName: String, bannerId: String): Flow<Boolean> {
        return calveLinSource.observeMessageRead(bannerName, bannerId)
    }

    override fun componentsForContext(componentContext: ViewerTab): Flow<List<Component>> {
        val updates = componentsSubject.asFlow()
        // Matches by identity, so an equal but distinct ViewerTab instance never receives the
        // list.
        return updates.filter { it.first === componentContext }
            .map { it.second }
    }

    override fun saveComponents(componentContext: ViewerTab, components: List<Component>) {
        // LiveData.setValue must be called on the main thread.
        componentsSubject.setValue(componentContext to components)
    }
}

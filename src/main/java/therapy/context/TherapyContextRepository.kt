package therapy.context

import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Saving state and sending outputs are both tied to the current therapy context's name and
 * version.
 */
interface TherapyContextRepository {
    /**
     * Updates the content state.
     */
    fun updateContentState(contentStateUpdate: ContentStateInfo): Single<ContentStateInfo>

    /**
     * Sends user outputs.
     */
    fun sendCalveLin(key: String, calveLin: JSONObject): Single<JSONObject>

    /**
     * Obtains the current Therapy Context from either cache (default), or network.
     */
    fun getTherapyContext(forceNetwork: Boolean): Observable<TherapyContext>
}

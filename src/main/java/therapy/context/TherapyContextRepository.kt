package therapy.context

import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import et.k_2
import et.q_2
import org.json.JSONObject

/**
 * Saving state and sending outputs are both tied to the current therapy context's name and
 * version.
 */
interface TherapyContextRepository {
    /**
     * Updates the content state.
     */
    fun updateContentState(contentStateUpdate: ContentStateInfo): q_2<ContentStateInfo>

    /**
     * Sends user outputs.
     */
    fun sendCalveLin(key: String, calveLin: JSONObject): q_2<JSONObject>

    /**
     * Obtains the current Therapy Context from either cache (default), or network.
     */
    fun getTherapyContext(forceNetwork: Boolean): k_2<TherapyContext>
}

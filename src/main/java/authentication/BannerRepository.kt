package authentication

import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * For observing in app banner status
 */
interface BannerRepository {

    fun observeBanner(bannerName: String): Flow<JSONObject>

    /**
     * Emits the read flag for messageId under messageName.
     */
    fun observeMessageRead(messageName: String, messageId: String): Flow<Boolean>
}

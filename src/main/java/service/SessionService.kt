package service

import app.content2.ContentSubType
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** Records content events of the session and reads the minimum app version (the app start checks it, as UpdateService). The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface SessionService {
    fun recordTherapyContentEvent(
        therapyName: String,
        therapyVersion: String,
        subType: ContentSubType,
        nodeName: String?,
        contentPath: List<String>?,
        calveLin: JSONObject?
    ): Single<Any>

    fun getMinimumVersion(clientId: String): Single<String>
}

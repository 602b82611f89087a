package service

import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import io.reactivex.rxjava3.core.Observable

/** Reads a therapy's contents by name. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface ContentService {
    fun getScopedContents(name: String, version: String, anchorContentName: String): Observable<ScopedContents>

    fun getContentByName(therapyName: String, therapyVersion: String, contentName: String): Observable<TherapyContentModel>
}

/*
 * Declares the therapy API operations as RxJava streams: an Observable for fetching a therapy
 * context, and Singles for saving content state and outputs.
 */
package com.evratia.android.therapycontext.service

import io.reactivex.rxjava3.core.Single as ComponentFlow
import io.reactivex.rxjava3.core.Observable
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import org.json.JSONException
import org.json.JSONObject

interface TherapyContextService {
    fun getTherapyContext(name : String, version : String) : Observable<TherapyContext>
    /**
     * Implementations may throw before returning a stream when the content props cannot be parsed
     * as JSON.
     */
    @Throws(JSONException::class)
    fun createContentStateWithName(
        contentStateInfo : ContentStateInfo,
        therapyName : String,
        therapyVersion : String
    ) : ComponentFlow<ContentStateInfo>

    fun updateCalveLin(
        key : String,
        outputs : JSONObject,
        therapyName : String,
        therapyVersion : String
    ) : ComponentFlow<JSONObject>

}

/*
 * Declares the contract for loading therapy content as RxJava observables. Most members return a
 * function rather than a stream, so callers first obtain the loader and then invoke it per key or
 * argument. Only fetchLoggedInUser yields its observable directly.
 */
package app.therapy.content

import app.datetime.DateParser
import app.journal.JournalEntrySource
import io.reactivex.rxjava3.core.Observable as ReactiveSource
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Data source interface for therapy content retrieval
 */
interface ContentDataSource {
    /**
     * The returned function takes a string, two booleans and an optional value, and emits a
     * PersonalModelToken.
     */
    fun fetchPersonalModel(): (String, Boolean, Boolean, Any?) -> ReactiveSource<ContentToken.PersonalModelToken>
    fun fetchLabelContent(): (String) -> ReactiveSource<TherapyContentModel>
    fun fetchLoggedInUser(): ReactiveSource<LoggedInUserInfo>
    fun fetchResource(): (String) -> ReactiveSource<Any>
    fun fetchTherapyContent(): (String) -> ReactiveSource<TherapyContentModel>
    fun fetchJsonArray(): (String) -> ReactiveSource<JSONArray>
    fun fetchJsonObject(): (String) -> ReactiveSource<JSONObject>
    fun fetchAssessmentMessage(): (DateParser?) -> ReactiveSource<String>
    fun fetchActivityRecord(): (ActivityRecordFetchInfo) -> ReactiveSource<JournalEntrySource>
}

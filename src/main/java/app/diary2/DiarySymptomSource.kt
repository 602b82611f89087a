package app.diary2

import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.core.livedata.jsonArrayAtPath
import app.core.livedata.jsonObjectAtPath
import app.core.livedata.extractPlaceholders
import app.journal.JournalEntrySource
import app.picker.SelectedItems
import app.singleselect.SelectOption
import app.therapy.content.ContentDataSource
import app.therapy.content.ContentToken.EmptyToken
import authentication.AuthenticationRepository
import app.renlatec.ValidRecordSet
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import io.reactivex.rxjava3.core.Observable
import app.outputs.OutputSource as FieldOutputProvider
import org.json.JSONArray
import org.json.JSONObject
import therapy.context.ContentModelResolver
import therapy.context.ContentModelSource
import therapy.context.TherapyKeyProvider

/**
 * In an assessment or lesson, a page might be able to read data from a
 * user's Symptom Diary.
 */
class DiarySymptomSource(
    /** Repository that can resolve user info  */
    private val authRepository: AuthenticationRepository,

    /** Provider of values related to the field ( like input or selectable lists) */
    private val fieldOutputProvider: FieldOutputProvider,

    /** Provider of the key used to look up JSON content */
    private val constantsProvider: TherapyKeyProvider,

    /** Source of therapy content models */
    private val contentSource: ContentModelResolver,

    /** Source of assessment content models */
    private val assessmentSource: ContentModelSource,

    /** Fetches the symptom diary records of a module type */
    private val fetchAlnoRoRecords: (ModuleType, Boolean) -> Observable<ConfigPayload>
) : ContentDataSource {

    companion object {
        internal val TAG = DiarySymptomSource::class.simpleName

        /** Page keys that hold the emotion and thought selections of the diagram */
        private val EMOTION_KEYS = listOf("emotions0", "emotions1", "emotions2", "ownBehaviorEmotions")
        /**
         * The order of both lists sets the order of the per-key lists DiagramParser builds, with
         * the own-behavior key last.
         */
        private val THOUGHT_KEYS = listOf("thoughts0", "thoughts1", "thoughts2", "ownBehaviorThoughts")

        fun getEmotionKeys() = EMOTION_KEYS
        fun getThoughtKeys() = THOUGHT_KEYS
    }



    override fun fetchLoggedInUser(): Observable<LoggedInUserInfo> {
        return authRepository.getCurrentUser()
    }


    override fun fetchTherapyContent(): (String) -> Observable<TherapyContentModel> {
        // The lookup sits inside the block given to Observable.p rather than running when the function is
        // returned.
        val fn: (String) -> Observable<TherapyContentModel> = { therapyKey ->
            Observable.create { emitter ->
                val v = contentSource.findModel(therapyKey)
                emitter.onNext(v!!)
            }
        }
        return fn
    }

    override fun fetchLabelContent(): (String) -> Observable<TherapyContentModel> {
        val fn: (String) -> Observable<TherapyContentModel> = { therapyKey ->
            Observable.create { emitter ->
                val v = assessmentSource.getModel(therapyKey)
                emitter.onNext(v!!)
            }
        }
        return fn
    }

    override fun fetchJsonObject(): (String) -> Observable<JSONObject> {
        val fn: (String) -> Observable<JSONObject> = { therapyId ->
            Observable.create { emitter ->
                val jsonObject: JSONObject? = constantsProvider.getKey()?.let { key ->
                    (key.jsonObjectAtPath(therapyId) )
                }
                emitter.onNext(jsonObject!!)
            }
        }
        return fn
    }

    override fun fetchResource(): (String) -> Observable<Any> {
        val fn: (String) -> Observable<Any> = { key ->
            Observable.create { emitter ->
                val value = fieldOutputProvider.resolve(key) ?: EmptyToken

                // Convert picker selections into generic FormFieldOption values
                (value as? SelectedItems)?.let { selected ->
                    val valuesToSend: List<FormFieldOption>? = selected.items?.map {
                        FormFieldOption(it.name, it.label)
                    }
                    emitter.onNext(valuesToSend!!)

                } ?: run {
                    // A single SelectOption becomes a one-element list, matching the picker shape;
                    // other values pass unchanged.
                    val result = (value as? SelectOption)?.let {
                        listOf(FormFieldOption(
                            it.name,
                            it.label
                        ))
                    } ?: value
                    emitter.onNext(result)
                }
            }
        }
        return fn
    }

    override fun fetchJsonArray(): (String) -> Observable<JSONArray> {
        val fn: (String) -> Observable<JSONArray> = { jsonArrName ->
            Observable.create { emitter ->
                val JSONArray: JSONArray? = constantsProvider.getKey()?.let { key ->
                    (key.jsonArrayAtPath(jsonArrName))
                }
                emitter.onNext(JSONArray!!)
            }
        }
        return fn
    }

    override fun fetchActivityRecord(): (ActivityRecordFetchInfo) -> Observable<JournalEntrySource> {
        return { info ->
            fetchAlnoRoRecords.invoke(ModuleType.fromRawValue(info.name), info.filterCompleted)
                .map {
                    it as ValidRecordSet
                }
        }
    }

    override fun fetchAssessmentMessage() = DateStringMapper

    override fun fetchPersonalModel() = DiagramParser

    /**
     * Builds an observable that hydrates every placeholder found in [data]
     * with its matching dynamic token. Returns null when no tokens are given.
     */
    fun buildDiaryDiagrams(data: String?, dynamicTokens: List<DynamicToken>?):
            Observable<List<HydratedToken>>? {

        // Null tokens give null, which differs from the empty result returned when no placeholder
        // matches.
        if (dynamicTokens == null) return null

        // Placeholders without a matching token are dropped, since TokenMatcher returns null for
        // them; null data gives no placeholders.
        val diaryObservables = data?.extractPlaceholders()?.let {
            it.mapNotNull(TokenMatcher(dynamicTokens, this)).toList()

        } ?: emptyList()


        // The empty case returns through Observable.U instead of passing zero sources to Observable.A0.
        if (diaryObservables.isEmpty()) {
            return Observable.just(emptyList())
        }

        return Observable.zip(diaryObservables)
        {
            it.filterDiaryItems()
        }
    }

    /**
     * Entries that are not HydratedToken are dropped silently by the safe cast.
     */
    private fun Array<out Any>.filterDiaryItems():List<HydratedToken> {
        return mapNotNull { it as? HydratedToken}.toList()
    }

}

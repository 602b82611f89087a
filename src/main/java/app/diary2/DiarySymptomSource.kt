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
import com.evratia.android.api.model.activity.alnoro.AlnoRoRecordListModel
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import et.k_2
import fieldoutputs.FieldOutputProvider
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
    private val fetchAlnoRoRecords: (ModuleType, Boolean) -> k_2<ConfigPayload>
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



    override fun fetchLoggedInUser(): k_2<LoggedInUserInfo> {
        return authRepository.getLoggedInUserObservable()
    }


    override fun fetchTherapyContent(): (String) -> k_2<TherapyContentModel?> {
        // The lookup sits inside the block given to k_2.p rather than running when the function is
        // returned.
        val fn: (String) -> k_2<TherapyContentModel?> = { therapyKey ->
            k_2.p { emitter ->
                val v = contentSource.findModel(therapyKey)
                emitter.f(v)
            }
        }
        return fn
    }

    override fun fetchLabelContent(): (String) -> k_2<TherapyContentModel?> {
        val fn: (String) -> k_2<TherapyContentModel?> = { therapyKey ->
            k_2.p { emitter ->
                val v = assessmentSource.getModel(therapyKey)
                emitter.f(v)
            }
        }
        return fn
    }

    override fun fetchJsonObject(): (String) -> k_2<JSONObject?> {
        val fn: (String) -> k_2<JSONObject?> = { therapyId ->
            k_2.p { emitter ->
                val jsonObject: JSONObject? = constantsProvider.getKey()?.let { key ->
                    (key.jsonObjectAtPath(therapyId) )
                }
                emitter.f(jsonObject)
            }
        }
        return fn
    }

    override fun fetchResource(): (String) -> k_2<Any?> {
        val fn: (String) -> k_2<Any?> = { key ->
            k_2.p { emitter ->
                val value = fieldOutputProvider.getOutput(key) ?: EmptyToken

                // Convert picker selections into generic FormFieldOption values
                (value as? SelectedItems)?.let { selected ->
                    val valuesToSend: List<FormFieldOption>? = selected.items?.map {
                        FormFieldOption(it.name, it.label)
                    }
                    emitter.f(valuesToSend)

                } ?: run {
                    // A single SelectOption becomes a one-element list, matching the picker shape;
                    // other values pass unchanged.
                    val result = (value as? SelectOption)?.let {
                        listOf(FormFieldOption(
                            it.name,
                            it.label
                        ))
                    } ?: value
                    emitter.f(result)
                }
            }
        }
        return fn
    }

    override fun fetchJsonArray(): (String) -> k_2<JSONArray?> {
        val fn: (String) -> k_2<JSONArray?> = { jsonArrName ->
            k_2.p { emitter ->
                val JSONArray: JSONArray? = constantsProvider.getKey()?.let { key ->
                    (key.jsonArrayAtPath(jsonArrName))
                }
                emitter.f(JSONArray)
            }
        }
        return fn
    }

    override fun fetchActivityRecord(): (ActivityRecordFetchInfo) -> k_2<JournalEntrySource> {
        return { info ->
            fetchAlnoRoRecords.invoke(ModuleType.fromName(info.name), info.filterCompleted)
                .V {
                    it as AlnoRoRecordListModel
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
            k_2<List<HydratedToken>>? {

        // Null tokens give null, which differs from the empty result returned when no placeholder
        // matches.
        if (dynamicTokens == null) return null

        // Placeholders without a matching token are dropped, since TokenMatcher returns null for
        // them; null data gives no placeholders.
        val diaryObservables = data?.extractPlaceholders()?.let {
            it.mapNotNull(TokenMatcher(dynamicTokens, this)).toList()

        } ?: emptyList()


        // The empty case returns through k_2.U instead of passing zero sources to k_2.A0.
        if (diaryObservables.isEmpty()) {
            return k_2.U(emptyList())
        }

        return k_2.A0(diaryObservables)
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

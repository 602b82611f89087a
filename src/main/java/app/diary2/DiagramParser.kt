/*
 * Turns page data into a single personal model diagram token for the diary. A JSONObject or a
 * CalveLin is read into label lists for causes, behaviors and stressors, plus one list per emotion
 * key and thought key taken from DiarySymptomSource. Any other value, including null, gives a
 * token with format "diagram" and all lists empty. In every branch the two flags pass straight
 * through to the token unchanged.
 */
package app.diary2

import app.core.livedata.optJsonObjects
import app.picker.SelectedItems
import app.therapy.content.ContentToken.PersonalModelToken
import app.calvelin.CalveLin
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/** Builds the personal model diagram token from page JSON or from user outputs. */
object DiagramParser : (String, Boolean, Boolean, Any?) -> Observable<PersonalModelToken> {

    /**
     * format is kept; isDiagramAlwaysShown maps to hideCaues and isContentUpdatable to
     * hideStressors.
     */
    override fun invoke(format: String,
                        isDiagramAlwaysShown: Boolean,
                        isContentUpdatable: Boolean,
                        pageData: Any?): Observable<PersonalModelToken> {

        // The token is built eagerly when invoke runs, not when the returned observable is
        // subscribed.
        val gsonModel = when (pageData) {
            is JSONObject -> {
                val causes = pageData.optJsonObjects("causes")?.mapNotNull { it.optString("label") } ?: emptyList()
                val behaviors = pageData.optJsonObjects("behaviors")?.mapNotNull { it.optString("label") } ?: emptyList()
                val stressors = pageData.optJsonObjects("stressors")?.mapNotNull { it.optString("label") } ?: emptyList()
                // One entry is added per emotion key even when that key is missing from the page,
                // so the list always has as many entries as there are emotion keys and keeps their
                // order.
                val emotions = mutableListOf<List<String>>()
                DiarySymptomSource.getEmotionKeys().forEach {
                    emotions.add(pageData.optJsonObjects(it)?.mapNotNull { it.optString("label") } ?: emptyList())
                }
                // Like emotions, every thought key adds an entry here, an empty list when absent,
                // so positions line up with the thought keys.
                val thoughts = mutableListOf<List<String>>()
                DiarySymptomSource.getThoughtKeys().forEach {
                    thoughts.add(
                        pageData.optJsonObjects(it)?.mapNotNull { it.optString("label") }
                            ?: emptyList()
                    )
                }
                PersonalModelToken(
                    format = format,
                    causes = causes,
                    behaviors = behaviors,
                    stressors = stressors,
                    emotions = emotions,
                    thoughts = thoughts,
                    hideCaues = isDiagramAlwaysShown,
                    hideStressors = isContentUpdatable
                )
            }
            is CalveLin -> {
                // A value that is absent or is not a SelectedItems counts as no selection and
                // gives an empty list.
                val causes = (pageData.get("causes") as? SelectedItems)?.items?.map { it.label } ?: emptyList()
                val behaviors = (pageData.get("behaviors") as? SelectedItems)?.items?.map { it.label } ?: emptyList()
                val stressors = (pageData.get("stressors") as? SelectedItems)?.items?.map { it.label } ?: emptyList()

                val emotions = mutableListOf<List<String>>()
                DiarySymptomSource.getEmotionKeys()
                    .forEach { emotions.add((pageData.get(it) as? SelectedItems)?.items?.map { it.label }
                        ?: emptyList()) }

                val thoughts = mutableListOf<List<String>>()

                // Unlike the JSON branch, a thought key may hold a plain String, added as a
                // one-item list, or a SelectedItems; a key holding neither adds nothing, so
                // entries can fall out of step with the keys, e.g. with thoughts1 missing the list
                // has three entries and thoughts2 sits at index 1.
                DiarySymptomSource.getThoughtKeys().forEach {
                    val singleSelect = pageData.get(it) as? String
                    val multiSelect = pageData.get(it) as? SelectedItems
                    singleSelect?.let { thoughts.add(listOf(it)) }
                    multiSelect?.let { thoughts.add(multiSelect.items?.map { it.label }
                        ?: emptyList()) }
                }



                PersonalModelToken(
                    format = format,
                    causes = causes,
                    behaviors = behaviors,
                    stressors = stressors,
                    emotions = emotions,
                    thoughts = thoughts,
                    hideCaues = isDiagramAlwaysShown,
                    hideStressors = isContentUpdatable
                )
            }
            else -> PersonalModelToken(
                format = "diagram",
                causes = emptyList(),
                behaviors = emptyList(),
                stressors = emptyList(),
                emotions = emptyList<List<String>>(),
                thoughts =
                    emptyList<List<String>>(),
                hideCaues = isDiagramAlwaysShown,
                hideStressors = isContentUpdatable
            )
        }

        // Emits the prebuilt token once and then completes.
        return Observable.just(gsonModel)
    }
}

/*
 * Builds diary entries for display from two sources. AlnoRoCard reads a JSON payload directly into
 * nullable label strings. IbsAlnoRoCard maps an AlnoRoEntry record into numbers and detail text,
 * and its JSON path parses into that record first. Both subtypes pass their date to the sealed
 * base, which exposes it as a nullable Date.
 */
package sysaro

import app.core.livedata.isNotNullOrEmpty
import app.core.livedata.optStringOrNull
import app.core.livedata.toJsonObjectList
import app.datetime.TimestampFormat
import app.singleselect.SelectOption
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry
import java.util.Date
import org.json.JSONObject

sealed class DiaryEntry(
    open val date: Date?) {

    /**
     * Every answer is nullable text and stays null when its key is absent or no option label
     * results.
     */
    class AlnoRoCard(override val date: Date? = null,
                           val pain: String? = null,
                           val triedInsertion: String? = null,
                           val painAnxiety: String? = null,
                           val stress: String? = null,
                           val mood: String? = null,
                           val activities: String? = null,
                           val intimacy: String? = null,
                           val behavior: String? = null,
                           val painIntensity: String? = null,
                           val painType: String? = null,
                           val doing: String? = null)
        : DiaryEntry(date) {
        /**
         * Builds a card from one record's JSON. Only dateKey is parsed as a timestamp, using the
         * RecordKey format.
         */
        companion object FACTORY {
            fun fromJson(payload: JSONObject): AlnoRoCard {
                // optString returns "" for a missing key, so the emptiness check turns an absent
                // date into null instead of parsing it.
                val dateKey = payload.optString("dateKey")
                val date = if(dateKey.isNotNullOrEmpty()) {
                    TimestampFormat.RecordKey.parse(dateKey)
                } else null
                // Single-select answers keep only the option's label, and the safe call leaves the
                // field null when no option results.
                val pain = SelectOption.fromJson(payload.optJSONObject("pain"))?.label
                val triedInsertion = SelectOption.fromJson(payload.optJSONObject("triedInsertion"))?.label
                val painAnxiety = SelectOption.fromJson(payload.optJSONObject("painAnxiety"))?.label
                val stress = SelectOption.fromJson(payload.optJSONObject("stress"))?.label
                // Multi-select answers are joined into a single comma separated string
                val mood = payload.optJSONArray("mood")?.toJsonObjectList()
                    ?.mapNotNull { SelectOption.fromJson(it)?.label }
                    ?.joinToString()
                val activities = SelectOption.fromJson(payload.optJSONObject("activities"))?.label
                val intimacy = SelectOption.fromJson(payload.optJSONObject("intimacy"))?.label
                // Free-text answers are read as strings, not as option objects.
                val behavior = payload.optStringOrNull("behavior")
                val painIntensity = SelectOption.fromJson(payload.optJSONObject("painIntensity"))?.label
                // Joined the same way as mood. Entries that yield no option are dropped, and
                // joinToString's default ", " separator turns the labels Burning and Sharp into
                // "Burning, Sharp". An absent array leaves the field null.
                val painType = payload.optJSONArray("painType")?.toJsonObjectList()
                    ?.mapNotNull { SelectOption.fromJson(it)?.label }
                    ?.joinToString()
                val doing = payload.optStringOrNull("doing")
                // The arguments are positional, so their order must match the constructor's
                // parameter order.
                return AlnoRoCard(date,
                    pain,
                    triedInsertion,
                    painAnxiety,
                    stress,
                    mood,
                    activities,
                    intimacy,
                    behavior,
                    painIntensity,
                    painType,
                    doing)
            }
        }
    }
    /**
     * Unlike AlnoRoCard, fields default to 0 or empty text rather than null, except for changes.
     * As a data class it compares by value.
     */
    data class IbsAlnoRoCard(
        override val date: Date? = null,
        val pain: Int = 0,
        val stress: Int = 0,
        val constipationOutput: String = "",
        val diarrheaOutput: String = "",
        val breakfastSummary: String = "",
        val lunchSummary: String = "",
        val dinnerSummary: String = "",
        val changes: String? = null)
        : DiaryEntry(date) {
        companion object FACTORY {
            /**
             * Copies pain, stress and changes directly from the record and reduces each modal to
             * its detail text.
             */
            fun fromEntry(record: AlnoRoEntry): IbsAlnoRoCard {
                val date = record.recordDate()
                val pain = record.pain
                val stress = record.stress
                // The constipation and diarrhea modals are used without a null check, while each
                // meal summary falls back to "" when its modal is null.
                val constipationOutput = record.constipationModal().getDetail()
                val diarrheaOutput = record.diarrheaModal().getDetail()
                val breakfastSummary = record.breakfastModal()?.getDetail() ?: ""
                val lunchSummary = record.lunchModal()?.getDetail() ?: ""
                val dinnerSummary = record.dinnerModal()?.getDetail() ?: ""
                val changes = record.changes
                return IbsAlnoRoCard(date,
                    pain,
                    stress,
                    constipationOutput,
                    diarrheaOutput,
                    breakfastSummary,
                    lunchSummary,
                    dinnerSummary,
                    changes)
            }

            /**
             * JSON goes through AlnoRoEntry first, so both entry paths share one mapping.
             */
            fun fromJson(payload: JSONObject): IbsAlnoRoCard {
                return fromEntry(AlnoRoEntry.fromJsonObject(payload))
            }
        }
    }
}

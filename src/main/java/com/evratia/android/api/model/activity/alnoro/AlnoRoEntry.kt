/*
 * Models one day's symptom diary payload and converts it between JSON, activity records and UI
 * modals. The companion's shared adapter parses payloads from strings, JSONObjects or
 * ActivityRecords, and toJson writes them back. Status never appears in the JSON, so
 * fromActivityRecord copies it from the record after parsing. The meal modal methods then read
 * status through mealSize to decide whether a meal with no recorded size shows as skipped or is
 * hidden.
 */
package com.evratia.android.api.model.activity.alnoro

import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import com.evratia.android.api.core.StringToInt
import com.evratia.android.api.core.StringToIntAdapter
import com.evratia.android.api.core.StringToNullableInt
import com.evratia.android.api.core.StringToNullableIntAdapter
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.datetime.TimestampFormat
import app.renlatec.AlnoRoConstipationEntry as ConstipationEntry
import app.renlatec.AlnoRoDiarrheaEntry
import app.renlatec.AlnoRoModal
import app.renlatec.AlnoRoPayload
import app.errors.ApiFailureException
import app.form.Size
import org.json.JSONObject
import java.util.Date

/**
 * Integer fields accept string-encoded numbers through the StringToInt qualifiers, and a missing
 * meals key yields an empty AlnoRoMealEntry rather than null.
 */
@JsonClass(generateAdapter = true)
class AlnoRoEntry(
    @Json(name = "dateKey")
    override val dateKey: String?,
    @Json(name = "pain")
    @StringToInt
    var pain: Int = 0,
    @Json(name = "stress")
    @StringToInt
    var stress: Int = 0,
    @Json(name = "diarrhea")
    @StringToNullableInt
    var diarrhea: Int? = null,
    @Json(name = "accidents")
    @StringToNullableInt
    var accidents: Int? = null,
    @Json(name = "constipation")
    @StringToNullableInt
    var constipation: Int? = null,
    @Json(name = "straining")
    @StringToNullableInt
    var straining: Int? = null,
    @Json(name = "meals")
    var meals: AlnoRoMealEntry? = AlnoRoMealEntry(null, null, null),
    @Json(name = "changes")
    var changes: String? = null,
    @Transient
    override var status: ActivityRecordStatus? = null,
    @Transient
    override val variantName: String? = null,
) : AlnoRoPayload {
    companion object {
        private val moshiAdapter: JsonAdapter<AlnoRoEntry> =
            Moshi.Builder()
                .add(StringToIntAdapter())
                .add(StringToNullableIntAdapter())
                .build()
                .adapter(AlnoRoEntry::class.java)

        private val DONE_DEFAULT_MEAL_SIZE = Size.Skipped.rawValue

        fun adapter(): JsonAdapter<AlnoRoEntry> {
            return moshiAdapter
        }

        /**
         * Throws ApiFailureException when the adapter yields null, as for the JSON literal null.
         */
        fun fromJsonString(jsonString: String): AlnoRoEntry {
            return adapter().fromJson(jsonString) ?: throw ApiFailureException("Unable to parse AlnoRoEntry")
        }

        /**
         * Returns null for a missing record or any type other than AlnoRo; status is set after
         * parsing because the JSON never carries it.
         */
        fun fromActivityRecord(record: ActivityRecord?): AlnoRoEntry? {
            if (record == null || record.type != ActivityType.AlnoRo) return null
            return fromJsonString(record.payload.toString()).also { it.status = record.status }
        }

        fun fromUpdateModel(updateModel: ActivityRecordUpdateModel): AlnoRoEntry? {
            return fromActivityRecord(updateModel.record)
        }

        fun fromJsonObject(json: JSONObject): AlnoRoEntry {
            return adapter().fromJson(json.toString()) ?: throw ApiFailureException("Unable to parse AlnoRoEntry")
        }

        val PAIN_STRESS_RANGE: ClosedRange<Int> = 0..10
        val PAIN_STRESS_TITLES =
            listOf(
                "None",
                "Moderate",
                "Severe",
            )
        val MEAL_SIZE_OPTIONS: List<FormFieldOption> = Size.values().map { it.toFormFieldOption() }

        /**
         * The four symptom counts are 0 rather than null, so hasEntries reports true for this
         * value even though pain and stress are 0.
         */
        val EMPTY_SYMPTOM_DIARY =
            AlnoRoEntry(
                dateKey = null,
                pain = 0,
                stress = 0,
                diarrhea = 0,
                accidents = 0,
                constipation = 0,
                straining = 0,
                meals = null,
                changes = null,
            )
    }

    // A meal without a recorded size counts as skipped once the entry is done.
    private fun mealSize(meal: AlnoRoMeal?): String? {
        // Example: a breakfast with null size on an entry whose status is Done yields the Skipped
        // raw value; with any other status it yields null and breakfastModal returns null.
        return when {
            meal?.size != null -> meal.size
            status == ActivityRecordStatus.Done -> DONE_DEFAULT_MEAL_SIZE
            else -> null
        }
    }

    /**
     * status and variantName are not written, so a round trip through fromJsonObject leaves both
     * null.
     */
    override fun toJson(): JSONObject {
        val payloadJson = moshiAdapter.toJson(this)
        return payloadJson?.let { JSONObject(it) } ?: JSONObject()
    }

    /**
     * Returns null when mealSize finds no size; otherwise the string goes through
     * Size.fromRawValue with the meal's time, which may be null. lunchModal and dinnerModal take
     * the same steps.
     */
    fun breakfastModal(): AlnoRoModal? {
        val mealSizeString = mealSize(meals?.breakfast) ?: return null
        return AlnoRoModal.BreakfastModal(
            Size.fromRawValue(mealSizeString),
            meals?.breakfast?.time,
        )
    }

    fun dinnerModal(): AlnoRoModal? {
        val mealSizeString = mealSize(meals?.dinner) ?: return null
        return AlnoRoModal.DinnerModal(
            Size.fromRawValue(mealSizeString),
            meals?.dinner?.time,
        )
    }

    fun lunchModal(): AlnoRoModal? {
        val mealSizeString = mealSize(meals?.lunch) ?: return null
        return AlnoRoModal.LunchModal(
            Size.fromRawValue(mealSizeString),
            meals?.lunch?.time,
        )
    }

    /**
     * Unlike the meal modals this never returns null; null constipation and straining values are
     * passed on as they are.
     */
    fun constipationModal(): AlnoRoModal {
        return AlnoRoModal.ConstipationModal(ConstipationEntry(constipation, straining))
    }

    fun diarrheaModal(): AlnoRoModal {
        return AlnoRoModal.DiarrheaModal(AlnoRoDiarrheaEntry(diarrhea, accidents))
    }

    fun recordDate(): Date? {
        dateKey ?: return null
        return TimestampFormat.RecordKey.parse(dateKey)
    }

    /**
     * Pain and stress count only when nonzero, but the nullable symptom fields count whenever
     * present, even at 0; a meals object counts only if one of its meals is set, and changes only
     * when non-empty.
     */
    fun hasEntries(): Boolean {
        return pain != 0 ||
                stress != 0 ||
                diarrhea != null ||
                accidents != null ||
                constipation != null ||
                straining != null ||
                meals?.breakfast != null ||
                meals?.lunch != null ||
                meals?.dinner != null ||
                changes?.isEmpty() == false
    }
}

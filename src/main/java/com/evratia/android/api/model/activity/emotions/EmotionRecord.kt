/*
 * Holds one emotion-processing record. feeling, feelingCauses and emotionResponse are nullable
 * strings that form the JSON payload. key, date and status are transient and mutable, and they are
 * filled in after parsing. fromActivityRecord accepts only ProcessEmotions records, parses the
 * payload through a shared Moshi adapter and then copies the transient fields from the
 * ActivityRecord. createRecord builds a fresh record marked Done from an Emotion. writeToParcel
 * and EmotionRecordCreator must keep the same field order so a record survives a round trip
 * through a Parcel.
 */
package com.evratia.android.api.model.activity.emotions

import android.os.Parcel
import android.os.Parcelable
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity2.ActivityType
import app.activity2.RecordUpdatable
import app.emotion.Emotion
import app.errors.ApiFailureException
import com.evratia.android.api.core.StringToIntAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class EmotionRecord(
    // The first three relate to the actual activity record properties
    @Json(name = "feeling")
    val feeling: String?,
    @Json(name = "feelingCauses")
    val feelingCauses: String?,
    @Json(name = "emotionResponse")
    val emotionResponse: String?,
    // The following fields are not part of the serialized payload
    @Transient
    var key: String = "",
    @Transient
    var date: Date = Date(),
    @Transient
    var status: ActivityRecordStatus? = null
) :
    Parcelable, RecordUpdatable {

    companion object {
        /**
         * Built once for the companion and reused by both fromJson and toJson, with
         * StringToIntAdapter registered alongside the generated adapter.
         */
        private val moshiAdapter: JsonAdapter<EmotionRecord> =
            Moshi.Builder().add(StringToIntAdapter()).build()
                .adapter(EmotionRecord::class.java)

        /**
         * A null parse result, such as the JSON literal null, becomes an ApiFailureException,
         * while malformed JSON fails inside Moshi before reaching the elvis operator.
         */
        fun fromJson(jsonString: String): EmotionRecord {
            return moshiAdapter.fromJson(jsonString)
                ?: throw ApiFailureException("Unable to parse SelnoToActivityRecord")
        }

        fun createRecord(
            date: Date = Date(), key: String = "", feeling: Emotion?, feelingCauses: String?,
            emotionResponse: String?
        ): EmotionRecord {
            // The Emotion is stored by its rawValue, so a null Emotion leaves feeling null. Status
            // is always Done here.
            return EmotionRecord(
                feeling = feeling?.rawValue, feelingCauses = feelingCauses,
                emotionResponse = emotionResponse, key = key, date = date,
                status = ActivityRecordStatus.Done
            )
        }

        fun fromActivityRecord(activityRecord: ActivityRecord?): EmotionRecord? {
            // A null record, or a record of any other type, yields null without touching the
            // payload.
            if (activityRecord != null && activityRecord.type == ActivityType.ProcessEmotions) {
                val objectString: String = activityRecord.payload.toString()
                val emotion = fromJson(objectString)
                // These assignments must follow parsing, because the adapter only sets the three
                // payload strings and leaves key, date and status at their defaults.
                emotion.date = activityRecord.date
                emotion.key = activityRecord.key
                emotion.status = activityRecord.status
                return emotion
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmotionRecord> = EmotionRecordCreator();
    }

    fun getFeelingType(): Emotion? {
        // Maps the stored raw string back to an Emotion. A null feeling gives null without calling
        // fromRawValue.
        return feeling?.let { Emotion.fromRawValue(it) }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject(moshiAdapter.toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is three strings, key, date as a Serializable, then a presence flag. The reader
     * depends on this exact sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feeling)
        out.writeString(feelingCauses)
        out.writeString(emotionResponse)

        out.writeString(key)
        out.writeSerializable(date)
        // Example: status Done writes 1 followed by "Done". A null status writes only 0, so the
        // reader must not expect a name after it.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status?.name)
        }
    }

    class EmotionRecordCreator : Parcelable.Creator<EmotionRecord> {
        override fun createFromParcel(parcel: Parcel): EmotionRecord {
            // Reads back in the write order. The key uses !! because writeToParcel always writes
            // the non-null key, and the status name is read only when the flag is not 0.
            return EmotionRecord(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                if (parcel.readInt() == 0) null else ActivityRecordStatus.valueOf(
                    parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<EmotionRecord?> {
            return arrayOfNulls(size)
        }
    }

}

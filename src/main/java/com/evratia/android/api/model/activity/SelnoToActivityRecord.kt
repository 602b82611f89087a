/*
 * Models one ZalriRex activity record: doing, feeling and thinking text, an optional helpful note
 * and two optional ratings. It moves between three forms. The first is the JSON payload of an
 * ActivityRecord, read through a shared Moshi adapter. The second is a JSONObject from
 * toJsonObject, and the third is a Parcel, written by writeToParcel and read back by ParcelCreator
 * in the same field order. Only the six content fields travel as JSON, so fromActivityRecord
 * copies key, date and status in after parsing.
 */
package com.evratia.android.api.model.activity

import android.os.Parcel
import android.os.Parcelable
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity2.ActivityType
import app.activity2.RecordUpdatable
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
class SelnoToActivityRecord(
    
    @Json(name = "doing")
    val doing: String?,
    
    @Json(name = "feeling")
    val feeling: String?,
    
    @Json(name = "thinking")
    val thinking: String?,
    
    @Json(name = "thinkingRating")
    val thinkingRating: Int?,
    
    @Json(name = "helpful")
    val helpful: String?,
    
    @Json(name = "helpfulRating")
    val helpfulRating: Int?,
    @Transient
    var key: String = "",
    @Transient
    var date: Date = Date(),
    @Transient
    var status: ActivityRecordStatus? = null
) : Parcelable, RecordUpdatable {
    /**
     * The same for every instance, and fromActivityRecord accepts only records of this type.
     */
    val type = ActivityType.ZalriRex
    /**
     * Computed once at construction. A thinkingRating of 4 with a null helpfulRating gives true,
     * and two null ratings give false, so records from createStarted are never alternative.
     */
    val isAlternative = (thinkingRating != null) || (helpfulRating != null)
    
    /**
     * Builds a fresh Moshi without StringToIntAdapter on each call, serializes this record and
     * reparses the text, so the object holds only the six JSON fields.
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject =
        JSONObject(Moshi.Builder().build().adapter(SelnoToActivityRecord::class.java).toJson(this))
    
    override fun describeContents(): Int = 0
    
    /**
     * The order must match ParcelCreator exactly. Each nullable Int and the status are preceded by
     * a flag, 0 for null and 1 for a value, because writeInt cannot carry null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(doing)
        out.writeString(feeling)
        out.writeString(thinking)
        // A local copy lets the nullable property smart-cast to Int.
        val thinkingRating = thinkingRating
        if (thinkingRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thinkingRating)
        }
        out.writeString(helpful)
        val helpfulRating = helpfulRating
        if (helpfulRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(helpfulRating)
        }
        out.writeString(key)
        out.writeSerializable(date)
        val status = status
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored by enum name and restored with valueOf, so the name must still exist when the
            // parcel is read.
            out.writeString(status.name)
        }
    }
    
    companion object {
        /**
         * Builds a finished record with status Done.
         */
        fun create(
            date: Date,
            key: String = "",
            doing: String?,
            feeling: String?,
            thinking: String?,
            thinkingRating: Int?,
            helpful: String?,
            helpfulRating: Int?
        ) = SelnoToActivityRecord(
            doing = doing,
            feeling = feeling,
            thinking = thinking,
            thinkingRating = thinkingRating,
            helpful = helpful,
            helpfulRating = helpfulRating,
            key = key,
            date = date,
            status = ActivityRecordStatus.Done
        )
        
        /**
         * Builds an in-progress record: helpful and both ratings are null, and status is Started.
         */
        fun createStarted(
            date: Date = Date(),
            key: String = "",
            doing: String?,
            feeling: String?,
            thinking: String?
        ) = SelnoToActivityRecord(
            doing = doing,
            feeling = feeling,
            thinking = thinking,
            thinkingRating = null,
            helpful = null,
            helpfulRating = null,
            key = key,
            date = date,
            status = ActivityRecordStatus.Started
        )
        
        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SelnoToActivityRecord> = ParcelCreator()
        /**
         * Built once and shared by every fromJson call, with StringToIntAdapter added to a default
         * Moshi.
         */
        private val moshiAdapter: JsonAdapter<SelnoToActivityRecord> = Moshi.Builder()
            .add(StringToIntAdapter())
            .build()
            .adapter(SelnoToActivityRecord::class.java)
        
        /**
         * Returns null for a null input or a non-ZalriRex type. Otherwise the payload is
         * parsed and date, key and status are copied in, since JSON does not carry them.
         */
        fun fromActivityRecord(activityRecord: ActivityRecord?): SelnoToActivityRecord? {
            activityRecord?.let {
                if (it.type == ActivityType.ZalriRex) {
                    // Only the payload is parsed, so the record starts with the default key, the
                    // current date and a null status until the lines below overwrite them.
                    val record = fromJson(it.payload.toString())
                    record.date = it.date
                    record.key = it.key
                    record.status = it.status
                    return record
                }
            }
            return null
        }
        
        /**
         * Throws ApiFailureException whenever the adapter yields null instead of a record.
         */
        fun fromJson(jsonString: String) =
            moshiAdapter.fromJson(jsonString)
                ?: throw ApiFailureException("Unable to parse SelnoToActivityRecord")
    }
    
    class ParcelCreator : Parcelable.Creator<SelnoToActivityRecord> {
        /**
         * Reads fields in exactly writeToParcel's order, where a flag Int of 0 means null and
         * otherwise the value follows. key comes back non-null because it was written from a
         * non-null property.
         */
        override fun createFromParcel(source: Parcel): SelnoToActivityRecord =
            SelnoToActivityRecord(
                doing = source.readString(),
                feeling = source.readString(),
                thinking = source.readString(),
                thinkingRating = if (source.readInt() == 0) {
                    null
                } else {
                    // The flag was non-zero, so the rating value comes next.
                    source.readInt()
                },
                helpful = source.readString(),
                helpfulRating = if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                },
                key = source.readString()!!,
                date = source.readSerializable() as Date,
                status = source.let {
                    // The enum name is present only when its flag is non-zero.
                    if (it.readInt() != 0) {
                        return@let ActivityRecordStatus.valueOf(it.readString()!!)
                    }
                    return@let null
                }
            )
        
        override fun newArray(size: Int): Array<SelnoToActivityRecord?> = arrayOfNulls(size)
    }
}

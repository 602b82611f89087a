/*
 * Wraps the payload of an AlnoRo activity record: parse turns payload JSON into an entry through a
 * Moshi adapter that reads only dateKey, and fromActivityRecord then attaches the record, its
 * status and the payload object itself. toJson writes dateKey and lays every key of that stored
 * payload over it, so payload fields the adapter ignores come back out unchanged. The three
 * transient fields stay null until fromActivityRecord fills them, so an entry from parse alone
 * serializes to dateKey only.
 */
package com.evratia.android.api.model.activity.alnoro

import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.datetime.TimestampFormat
import app.errors.ApiFailureException
import serialization.MoshiFactory
import app.renlatec.AlnoRoPayload
import com.evratia.android.api.core.StringToIntAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class ConfigurableAlnoRoEntry(
  @Json(name = "dateKey") override val dateKey: String?,

  @Transient
  override var status: ActivityRecordStatus? = null,

  @Transient
  var calveLin: JSONObject? = null,

  @Transient
  override var variantName: String? = null,

  @Transient
  override var record: ActivityRecord? = null
) : AlnoRoPayload {

  // Serializes the non-transient fields, then copies every user output key into the result.
  override fun toJson(): JSONObject {
    val jsonString = moshiAdapter.toJson(this)
    val json =
        if (jsonString != null) JSONObject(jsonString) else JSONObject()
    // These keys are copied after serialization, so a dateKey inside calveLin overwrites the
    // serialized one. putOpt skips keys whose value is null.
    calveLin?.keys()?.forEachRemaining { key -> json.putOpt(key, calveLin?.opt(key)) }
    return json
  }

  companion object {

    /**
     * Public view of the private adapter below, which also carries the added StringToIntAdapter.
     */
    val adapter: JsonAdapter<ConfigurableAlnoRoEntry>
      get() = moshiAdapter

    /**
     * Throws ApiFailureException when the adapter returns null, as it does for the JSON literal
     * null.
     */
    fun parse(jsonString: String): ConfigurableAlnoRoEntry =
        adapter.fromJson(jsonString) ?: throw
        ApiFailureException("Unable to parse AlnoRoEntry")

    /**
     * Returns null for a null record or for any type other than AlnoRo; the type check uses
     * reference equality.
     */
    fun fromActivityRecord(activityRecord: ActivityRecord?): ConfigurableAlnoRoEntry? =
        activityRecord?.takeIf { it.type === ActivityType.AlnoRo }?.let {
          parse(it.payload.toString()).apply {
            status = it.status
            record = it
            // This is the same JSONObject the record holds, so later edits to the record's payload
            // change what toJson emits.
            calveLin = it.payload
          }
        }

    fun fromUpdateModel(updateModel: ActivityRecordUpdateModel): ConfigurableAlnoRoEntry? =
        fromActivityRecord(updateModel.record)

    private val moshiAdapter = MoshiFactory.create(Moshi.Builder().add(StringToIntAdapter())).adapter(
        ConfigurableAlnoRoEntry::class.java)

    private val dateKeyFormatter: TimestampFormat = TimestampFormat.RecordKey
  }
}

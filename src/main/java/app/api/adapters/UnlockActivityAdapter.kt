/*
 * Maps the result data of the unlock-activity mutation. Its required unlockActivity object is read
 * and written by SessionDetailAdapter inside braces supplied by obj().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.UnlockActivityMutation

object UnlockActivityAdapter: Adapter<UnlockActivityMutation.Data> {
	private val RESPONSE_NAMES = listOf("unlockActivity")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivityMutation.Data {
		var unlockActivity: UnlockActivityMutation.UnlockActivity? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> unlockActivity = SessionDetailAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// If unlockActivity is absent from the response, the local stays null and the !! throws
		// NullPointerException.
		return UnlockActivityMutation.Data(
			unlockActivity = unlockActivity!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockActivityMutation.Data) {
		writer.name("unlockActivity")
		SessionDetailAdapter.obj().toJson(writer, customScalarAdapters, value.unlockActivity)
	}
}

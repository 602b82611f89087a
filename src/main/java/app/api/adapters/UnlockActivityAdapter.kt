package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.UnlockActivityMutation

/**
 * Reads the "unlockActivity" payload through SessionDetailAdapter into
 * UnlockActivityMutation.UnlockActivity.
 */
object UnlockActivityAdapter: Adapter<UnlockActivityMutation.MutationData> {
	private val RESPONSE_NAMES = listOf("unlockActivity")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivityMutation.MutationData {
		var unlockActivity: UnlockActivityMutation.UnlockActivity? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> unlockActivity = SessionDetailAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// The field is required. An absent key makes the !! throw NullPointerException, and a JSON
		// null is rejected by obj().
		return UnlockActivityMutation.MutationData(
			unlockActivity = unlockActivity!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockActivityMutation.MutationData) {
		writer.name("unlockActivity")
		SessionDetailAdapter.obj().toJson(writer, customScalarAdapters, value.unlockActivity)
	}
}

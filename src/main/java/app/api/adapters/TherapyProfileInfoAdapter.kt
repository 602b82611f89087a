/*
 * Maps a user's therapy profile: configuration text, a prescription status, start and expiration
 * dates, a day count, a completion flag and a required list of components. Each scalar goes
 * through its own nullable adapter: the dates through dateAdapter and the status through
 * EldaRexStatusAdapter. Each component is passed to ElementRefAdapter.
 * GetUserTherapyProfileInfoAdapter calls this adapter through obj(), so fromJson runs with the
 * profile object already open.
 */
package app.api.adapters

import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import api.adapter.input.EldaRexStatusAdapter
import app.model2.EldaRexStatus
import com.evratia.android.api.GetUserTherapyProfileInfoQuery
import java.util.Date

object TherapyProfileInfoAdapter: Adapter<GetUserTherapyProfileInfoQuery.GetUserTherapyProfileInfo> {
	/**
	 * Each key's position here is the index its fromJson branch handles, from 0 for configuration
	 * to 6 for components. Adding a key means adding a branch with the matching number.
	 */
	private val RESPONSE_NAMES = listOf("configuration", "prescriptionStatus", "startDate", "expirationDate", "numberOfDaysToExpiration", "isTherapyCompleted", "components")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTherapyProfileInfoQuery.GetUserTherapyProfileInfo {
		var configuration: String? = null
		var prescriptionStatus: EldaRexStatus? = null
		var startDate: Date? = null
		var expirationDate: Date? = null
		var numberOfDaysToExpiration: Int? = null
		var isTherapyCompleted: Boolean? = null
		var components: List<GetUserTherapyProfileInfoQuery.Component>? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// The custom adapters' results are cast to the expected types, so a value of
				// another type fails with ClassCastException at the cast.
				0 -> configuration = stringAdapter.nullable().fromJson(reader, customScalarAdapters) as String?
				1 -> prescriptionStatus = EldaRexStatusAdapter.nullable().fromJson(reader, customScalarAdapters) as EldaRexStatus?
				2 -> startDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters) as Date?
				3 -> expirationDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters) as Date?
				4 -> numberOfDaysToExpiration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				// A key missing from the response leaves its local null, and every field except
				// components accepts that.
				5 -> isTherapyCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				// components has no nullable() wrapper, so an empty array gives an empty list,
				// while a missing key fails at the !! when the result is built.
				6 -> components = ElementRefAdapter.obj().list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return GetUserTherapyProfileInfoQuery.GetUserTherapyProfileInfo(
			configuration = configuration,
			prescriptionStatus = prescriptionStatus,
			startDate = startDate,
			expirationDate = expirationDate,
			numberOfDaysToExpiration = numberOfDaysToExpiration,
			isTherapyCompleted = isTherapyCompleted,
			components = components!!
		)
	}

	/**
	 * toJson writes all seven keys in RESPONSE_NAMES order and emits JSON null for unset optional
	 * fields, so the output always carries every key.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTherapyProfileInfoQuery.GetUserTherapyProfileInfo) {
		writer.name("configuration")
		stringAdapter.nullable().toJson(writer, customScalarAdapters, value.configuration)
		writer.name("prescriptionStatus")
		EldaRexStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.prescriptionStatus)
		writer.name("startDate")
		dateAdapter.nullable().toJson(writer, customScalarAdapters, value.startDate)
		writer.name("expirationDate")
		dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expirationDate)
		writer.name("numberOfDaysToExpiration")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDaysToExpiration)
		writer.name("isTherapyCompleted")
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTherapyCompleted)
		writer.name("components")
		ElementRefAdapter.obj().list().toJson(writer, customScalarAdapters, value.components)
	}
}

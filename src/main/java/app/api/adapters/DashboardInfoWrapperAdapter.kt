/*
 * Reads and writes GetDashboardInfoQuery.Query by passing its single field to
 * TherapyDayInfoAdapter in both directions. toJson writes only the name and the value, never
 * beginObject or endObject, so the caller must open the enclosing object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetDashboardInfoQuery

/**
 * Top-level query data. The JSON key getDashboardInfo is stored in the property getDashboardInfo and
 * is required.
 */
object DashboardInfoWrapperAdapter : Adapter<GetDashboardInfoQuery.Query> {
	private val RESPONSE_NAMES = listOf(
			"getDashboardInfo"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDashboardInfoQuery.Query {
		// The local is named dashboardInfo but fills the getDashboardInfo property. The !! at
		// construction throws NullPointerException when the key is absent.
		var dashboardInfo: GetDashboardInfoQuery.GetDashboardInfo? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// TherapyDayInfoAdapter is wrapped in obj() without nullable().
				0 -> dashboardInfo = TherapyDayInfoAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return GetDashboardInfoQuery.Query(

				getDashboardInfo = dashboardInfo!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDashboardInfoQuery.Query) {
		writer.name("getDashboardInfo")
		TherapyDayInfoAdapter.obj().toJson(writer, customScalarAdapters, value.getDashboardInfo)
	}
}

/*
 * Holds three required auth-extension error fields and turns a loosely typed map into them. The
 * map is first written to JSON with a generic Map adapter, then read back with the adapter for
 * this class, whose result passes through fromJsonOrNull.
 */
package com.evratia.android.auth.model

import app.core.livedata.fromJsonOrNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.HashMap

@JsonClass(generateAdapter = true)
data class AuthExtensionErrorInfo(
	@Json(name = "rxType") val rxType: String,
	@Json(name = "targetClientId") val targetClientId: String,
	@Json(name = "newUser") val newUser: Boolean) {

	companion object {
		/**
		 * A map with a wrong-typed or absent key reaches the class adapter, which throws for it;
		 * the result then depends on fromJsonOrNull.
		 */
		fun fromMap(map: HashMap<String, Any?>?): AuthExtensionErrorInfo? {
			val moshi = Moshi.Builder().build()
			val mapAdapter = moshi.adapter<Map<String, Any?>>(
				Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
			)
			// Each value keeps its JSON type; a null map is written as null and gives null.
			val json = mapAdapter.toJson(map)
			val jsonAdapter = moshi.adapter(AuthExtensionErrorInfo::class.java)
			return jsonAdapter.fromJsonOrNull(json)
		}
	}
}

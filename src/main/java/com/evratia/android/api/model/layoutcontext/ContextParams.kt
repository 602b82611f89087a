/*
 * Carries a layout's constants as JSON text together with its requirements and therapy resources.
 * It can be built from a ContextModelForLayout response or from a JSON string. The constants text
 * is not parsed when the object is built. It is parsed only when resolveUrl looks up a URL in it,
 * so constants that are not a JSON object lead to a null URL rather than a failure at
 * construction.
 */
package com.evratia.android.api.model.layoutcontext

import app.core.livedata.addAdapters
import app.core.livedata.fromJsonOrNull
import app.rx.formFieldAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import com.evratia.android.apiservice.model.layoutcontext.ContextModelForLayout
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.core.json.DataToString
import com.evratia.android.core.json.DataToStringAdapter
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class ContextParams(
    @DataToString @Json(name = "constants") val constants: String,
    @Json(name = "requirements") val requirements : List<Requirement>,
    @Json(name = "resources") val resources: List<TherapyContentModel>
){

    // Reads "urls" -> urlKey from the constants JSON and picks the URL for the given environment;
    // any parse failure yields null.
    fun resolveUrl(urlKey: String?, environmentKey: String): String? {
        // A null key means there is nothing to look up, so null comes back before any parsing
        // happens.
        val key = urlKey ?: return null
        return try {
            val constantsJson = JSONObject(constants)
            // A missing "urls" object is replaced with an empty one, so the lookup on the next
            // line returns null instead of throwing.
            val urlRoot = constantsJson.optJSONObject("urls") ?: JSONObject()
            val envJson = urlRoot.optJSONObject(key) ?: return null

            // A plain Moshi with no added adapters is built on every call, and the nested object
            // is turned back into text before it is decoded.
            val adapter = Moshi.Builder().build().adapter(UrlEnvironmentConfig::class.java)
            val config = adapter.fromJsonOrNull(envJson.toString()) ?: return null

            // Only these three exact keys match; "Production" or "prod", for example, fall to else
            // and give null.
            when (environmentKey) {
                "development" -> config.devUrl
                "staging" -> config.stagingUrl
                "production" -> config.prodUrl
                else -> null
            }
        } catch (_: Exception) {
            // Any exception is turned into null, including the one JSONObject throws when the
            // constants text is not a JSON object.
            null
        }
    }

    companion object {
        fun fromContextResponse(contextResponse : ContextModelForLayout) : ContextParams {
            // Resources that fromHydrated maps to null are dropped, so this list can be shorter
            // than the response's list.
            val list = contextResponse.resources.mapNotNull {
                TherapyContentModel.fromHydrated(it)
            }
            // Constants are kept only when they are already a String; any other type, or null,
            // becomes an empty string, and resolveUrl then answers null for it.
            return ContextParams(
                 (contextResponse.constants as? String) ?: "",
                contextResponse.requirements, list)
        }

        /**
         * Builds a new Moshi on every call, and does not catch errors as the other parsers here
         * do, so invalid input throws instead of returning null.
         */
        fun fromJsonString(jsonStr: String): ContextParams? {
            return Moshi.Builder().addAdapters(
                formFieldAdapterFactory,
                DataToStringAdapter(),
                KotlinJsonAdapterFactory()
            )
                .adapter(ContextParams::class.java).fromJson(jsonStr)
        }
    }
}

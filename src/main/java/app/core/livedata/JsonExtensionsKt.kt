/*
 * Helpers for reading org.json objects and arrays leniently. Where a key is missing or holds the
 * wrong type, they give null instead of failing. Some read arrays of form field options or
 * strings, and others hand JSON to Moshi adapters for typed parsing.
 */
package app.core.livedata

import android.util.Log
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A missing key is parsed as an empty array, and an empty result becomes null, so callers see null
 * for both absent and empty lists.
 */
internal fun JSONObject.optFormFieldOptions(key: String): List<FormFieldOption>? {
    val type = Types.newParameterizedType(List::class.java, FormFieldOption::class.java)
    val result = Moshi.Builder().build().adapter<List<FormFieldOption>>(type)
        .fromJson(optJSONArray(key)?.toString() ?: "[]")

    return result?.takeIf { it.isNotEmpty() }
}

internal fun JSONObject.optStringOrNull(key: String): String? {
    return opt(key) as? String
}

internal fun JSONObject.optByPath(path: String?): Any? {
    if (path == null) {
        return null
    }
    // Walks dot-separated keys through nested objects and stops at the first value that is not an
    // object. For "a.b.c" where a.b is a string, that string is returned.
    val segments = path.split(".").iterator()
    var result: JSONObject = this
    while (true) {
        val current = result.opt(segments.next())
        if (segments.hasNext() && current is JSONObject) {
            result = current
        } else {
            return current
        }
    }
}

internal fun JSONArray.toJsonObjects(): List<JSONObject> {
    val result = ArrayList<JSONObject>()
    for (i in 0 until this.length()) {
        result.add(this.getJSONObject(i))
    }
    return result
}

internal fun JSONObject.optJsonObjects(name: String) = optJsonArray(name)?.toJsonObjects()

private fun <T> JSONArray.toList(): List<T> {
    val result = ArrayList<T>()
    for (i in 0 until length()) {
        @Suppress("UNCHECKED_CAST")
        result.add(get(i) as T)
    }
    return result
}

/**
 * Accepts either a real array or a string that holds array JSON. Text that cannot be parsed gives
 * null.
 */
internal fun JSONObject.optJsonArray(name: String): JSONArray? {
    this.optJSONArray(name)?.let {
        return it
    }

    val json = this.optString(name) ?: return null

    @Suppress("SwallowedException") // we still want to return null if an exception is thrown
    return try { JSONArray(json) } catch (ex: JSONException) { null }
}

internal fun JSONObject.optStringList(name: String): List<String>? {
    val jsonArray = this.optJSONArray(name) ?: return null
    return jsonArray.toList()
}

internal fun <T: Any> JsonAdapter<T>.fromJsonOrNull(jsonString: String): T? {
    return try {
        this.fromJson(jsonString)
    } catch (ex: Exception) {
        // Logs the raw input and returns null, so a parse failure never reaches the caller.
        Log.i("JsonExtensions", "Unable to parse json, json = $jsonString")
        null
    }
}

internal fun JSONArray.toJsonObjectList() =
    (0 until length()).map(::getJSONObject)

/**
 * Only a non-blank String receiver is parsed. Any other receiver, or blank text, gives default,
 * and malformed JSON throws JSONException.
 */
internal fun Any.toJsonObjectOrDefault(
    default: JSONObject? = null
): JSONObject? = (this as? String)?.let {
    if (it.isNotBlank()) {
        JSONObject(it)
    } else {
        default
    }
} ?: default

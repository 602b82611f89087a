/*
 * Copies each map entry into a fresh JSONObject under the same key.
 */
package app.analytics.providers

import org.json.JSONObject

fun Map<String, Any>.toJsonObject(): JSONObject = JSONObject().also { json ->
  forEach {
    json.put(it.key, it.value)
  }
}

/*
 * Lets journal items render themselves as a JSON object.
 */
package app.journal

import org.json.JSONObject

interface JournalJsonConvertible {
    fun toJson(): JSONObject
}

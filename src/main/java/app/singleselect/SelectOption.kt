/*
 * An immutable option pair of a display label and a machine name. Equality and hash use both
 * fields. It converts to and from a JSON object with "name" and "label" keys.
 */
package app.singleselect

import org.json.JSONObject

class SelectOption(val label: String, val name: String) {

    override fun hashCode(): Int {
        return 31 * label.hashCode() + name.hashCode()
    }

    /**
     * Only the exact keys "name" and "label" are recognised; null or any other key gives null.
     */
    fun valueFor(key: String?): Any? {
        return when {
            "name" == key -> name
            "label" == key -> label
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectOption) return false

        if (label != other.label) return false
        if (name != other.name) return false

        return true
    }

    fun toJson(): JSONObject {
        return JSONObject()
            .putOpt("name", name)
            .putOpt("label", label)
    }

    override fun toString(): String = label

    companion object {
        /**
         * Gives null when the object is null or when either field is missing or not a string.
         */
        fun fromJson(json: JSONObject?): SelectOption? {
            val label = json?.opt("label") as? String
            val name = json?.opt("name") as? String
            return if (label != null && name != null) SelectOption(label, name)
            else null
        }
    }
}

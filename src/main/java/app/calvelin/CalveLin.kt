package app.calvelin

import org.json.JSONException
import org.json.JSONObject

/**
 * Interface that CalveLin should implement
 */
interface CalveLin {
    /**
     * Shown implementations return null for a null path or one that KeyPath cannot split.
     */
    operator fun get(path: String?): Any?

    /**
     * Put value at the provided path
     *
     * @param path which refers to position of the value in the user output value structure
     * @param value which is saved to the provided path location.
     */
    fun put(path: String, value: Any?)

    @Throws(JSONException::class)
    fun toJson(): JSONObject

    fun asMap(): Map<String, Any?>

    fun remove(path: String?)


    companion object CalveLinFactory {
        /**
         * Creates a CalveLin instance based on the value of the path key.
         *
         * @param headPath Found from the head of path if head path is personalModel creates instance of BehaviorOutputs.
         * @param path Path where the value is to be put.
         * @param value Value to be put to the created instance.
         * @return Returns created instance with put value.
         */
        fun create(headPath: String,  path: String, value: Any?): CalveLin  {
            // Use BehaviorOutputs only for personal model data
            if (headPath.startsWith("personalModel")) {
                // The new instance holds only this one value; the caller stores it in place of
                // whatever was at the head.
                return BehaviorOutputs().apply { put(path, value) }
            }

            // Every other head gets SavedOutputs, which can nest further outputs through this same
            // factory.
            return SavedOutputs().apply { put(path, value) }
        }
    }
}

/*
 * Turns the nullable session context of the all-activities query into a model of name and index,
 * and gives that model value equality. parse raises ApiFailureException when the context or either
 * field is null, so a model built by parse never has missing data.
 */
package app.activity

import app.errors.ApiFailureException
import com.evratia.android.api.GetAllActivitiesQuery

class ActivitySessionContextModel(
    val name: String,
    val index: Int
) {
    companion object {
        fun parse(sessionContext: GetAllActivitiesQuery.SessionContext?): ActivitySessionContextModel {
            if (sessionContext == null) {
                throw ApiFailureException("Unable to parse. SessionContext is null in getDashboardInfo")
            }
            val name = sessionContext.name
                ?: throw ApiFailureException(missingFieldMessage("name", "getDashboardInfo"))

            val index = sessionContext.index
                ?: throw ApiFailureException(missingFieldMessage("index", "getDashboardInfo"))

            return ActivitySessionContextModel(name, index)
        }

        /**
         * For example, ("index", "getDashboardInfo") yields "Unable to parse. SessionContext is
         * missing required index in getDashboardInfo".
         */
        fun missingFieldMessage(type: String, api: String): String {
            return "Unable to parse. SessionContext is missing required $type in $api"
        }

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitySessionContextModel) return false

        if (name != other.name) return false
        if (index != other.index) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal models hash alike. An Int's
     * hashCode is its value, so index 3 adds 3 to 31 times the name's hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitySessionContextModel(name=$name, index=$index)"
    }
}

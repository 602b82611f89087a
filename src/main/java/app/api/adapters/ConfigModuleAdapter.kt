/*
 * Converts the assigned therapy between Apollo JSON and AssignedTherapy. fromJson gathers the two
 * strings in any order and then builds the object, and toJson writes name and then version.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetUserLoginV2Query.AssignedTherapy

/**
 * Maps AssignedTherapy, whose name and version are both required and read and written the same
 * way.
 */
object ConfigModuleAdapter : Adapter<AssignedTherapy> {
    /**
     * Its positions are the indices that selectName returns and the when branches test, so
     * reordering it means renumbering them.
     */
    private val RESPONSE_NAMES = listOf("name", "version")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignedTherapy {
        var _name: String? = null
        var _version: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field stays null, so !! throws NullPointerException, and a field sent twice
        // keeps its last value.
        return AssignedTherapy(
            name = _name!!,
            version = _version!!,

            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedTherapy) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("version")
        StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
}

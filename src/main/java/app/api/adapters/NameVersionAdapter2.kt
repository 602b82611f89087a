/*
 * Converts AssignedTherapy2 between JSON and the model, with name and version as required strings.
 * fromJson accepts them in either order and asserts both when constructing the result. toJson
 * writes name first, then version.
 */
package app.api.adapters

import com.evratia.android.api.UserInput.AssignedTherapy2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameVersionAdapter2 : Adapter<AssignedTherapy2> {
    /**
     * Index 0 maps to name and index 1 to version in the branches below, so this list and the when
     * branches must change together.
     */
    private val RESPONSE_NAMES = listOf("name", "version")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignedTherapy2 {
        var name: String? = null
        var version: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An object with only a name, such as {"name":"x"}, fails here with a NullPointerException
        // on version.
        return AssignedTherapy2(
            name = name!!,
            version = version!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedTherapy2) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("version")
        StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
}

/*
 * Turns a GetAllActivitiesQuery response into its Data object and back, with one adapter per JSON
 * level: the top object holds getAllActivities, that object holds an activities array, and each
 * array element is an Activity. Each fromJson fills nullable locals as selectName reports known
 * field indices, then builds the object, using !! on required fields so a missing one fails with
 * NullPointerException. Each toJson writes every field name in a fixed order, and nullable ones go
 * out as JSON null. None of the adapters keeps state between calls.
 */
package app.api.adapters

import api.adapter.input.TypeEnumAdapter
import app.data.adapters.stringAdapter
import app.model2.ActivityType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetAllActivitiesQuery

/**
 * Response data of GetAllActivitiesQuery: getAllActivities { activities { ... } }, each activity's
 * sessionContext going through NamedIndexResponseAdapter.
 */
object AllActivitiesQueryAdapter : Adapter<GetAllActivitiesQuery.Data> {
    /**
     * Index 0 of this list is the only branch in fromJson, and the key must match the response
     * field name exactly.
     */
    private val RESPONSE_NAMES = listOf("getAllActivities")

    /**
     * Reads fields until selectName returns anything but 0; a repeated getAllActivities key keeps
     * the last parsed value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllActivitiesQuery.Data {
        var getAllActivities: GetAllActivitiesQuery.GetAllActivities? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps the nested read in beginObject/endObject, so AllActivitiesAdapter
                // sees only that object's fields.
                0 -> getAllActivities = AllActivitiesAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the response had no getAllActivities field.
        return GetAllActivitiesQuery.Data(getAllActivities = getAllActivities!!)
    }

    /**
     * Writes only the field name and its value; this method does not open or close a JSON object
     * of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllActivitiesQuery.Data) {
        writer.name("getAllActivities")
        AllActivitiesAdapter.obj().toJson(writer, customScalarAdapters, value.getAllActivities)
    }

    /**
     * Maps the getAllActivities object, whose only field is the activities array.
     */
    private object AllActivitiesAdapter : Adapter<GetAllActivitiesQuery.GetAllActivities> {
        private val RESPONSE_NAMES = listOf("activities")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllActivitiesQuery.GetAllActivities {
            var activities: List<GetAllActivitiesQuery.Activity>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().list() reads a JSON array and parses each element as an object through
                    // ActivityAdapter; an empty array gives an empty list.
                    0 -> activities = ActivityAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing activities field throws NullPointerException, while an empty array is
            // accepted.
            return GetAllActivitiesQuery.GetAllActivities(activities = activities!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllActivitiesQuery.GetAllActivities) {
            writer.name("activities")
            // Writes the same array-of-objects shape that fromJson reads.
            ActivityAdapter.obj().list().toJson(writer, customScalarAdapters, value.activities)
        }
    }

    /**
     * Maps one activity. Only type, title, sessionContext and isLocked are required; the other six
     * fields may be null or absent.
     */
    private object ActivityAdapter : Adapter<GetAllActivitiesQuery.Activity> {
        /**
         * Each position is the branch number in fromJson, so inserting or reordering a name means
         * renumbering the when branches to match.
         */
        private val RESPONSE_NAMES = listOf(
            "type", "name", "title", "description", "sessionContext", "isLocked",
            "numberOfEntriesAssigned", "numberOfEntriesCompleted", "numberOfEntries", "payload"
        )

        /**
         * Every field starts null and is set only when its name is read, so fields may arrive in
         * any order.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllActivitiesQuery.Activity {
            var type: ActivityType? = null
            var name: String? = null
            var title: String? = null
            var description: String? = null
            var sessionContext: GetAllActivitiesQuery.SessionContext? = null
            var isLocked: Boolean? = null
            var numberOfEntriesAssigned: Int? = null
            var numberOfEntriesCompleted: Int? = null
            var numberOfEntries: Int? = null
            var payload: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = TypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // title is read with the non-null StringAdapter, unlike name and description,
                    // which use NullableStringAdapter.
                    2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> sessionContext = NamedIndexResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    5 -> isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The three counts use NullableIntAdapter, so each one stays null when it is
                    // JSON null or absent.
                    6 -> numberOfEntriesAssigned = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> numberOfEntriesCompleted = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> numberOfEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null payload into null without calling
                    // stringAdapter; only non-null values reach it.
                    9 -> payload = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! fields throw NullPointerException when absent; name, description, the counts
            // and payload pass through as null.
            return GetAllActivitiesQuery.Activity(
                type = type!!,
                name = name,
                title = title!!,
                description = description,
                sessionContext = sessionContext!!,
                isLocked = isLocked!!,
                numberOfEntriesAssigned = numberOfEntriesAssigned,
                numberOfEntriesCompleted = numberOfEntriesCompleted,
                numberOfEntries = numberOfEntries,
                payload = payload,
            )
        }

        /**
         * Writes all ten fields in RESPONSE_NAMES order, and null values are written as JSON null
         * rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllActivitiesQuery.Activity) {
            writer.name("type")
            TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("sessionContext")
            // sessionContext is written as its own JSON object through obj(), matching the way
            // fromJson reads it.
            NamedIndexResponseAdapter.obj().toJson(writer, customScalarAdapters, value.sessionContext)
            writer.name("isLocked")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
            writer.name("numberOfEntriesAssigned")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesAssigned)
            writer.name("numberOfEntriesCompleted")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesCompleted)
            writer.name("numberOfEntries")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntries)
            writer.name("payload")
            // Mirrors the read side: nullable() writes JSON null for a null payload and passes any
            // other value to stringAdapter.
            stringAdapter.nullable().toJson(writer, customScalarAdapters, value.payload)
        }
    }
}

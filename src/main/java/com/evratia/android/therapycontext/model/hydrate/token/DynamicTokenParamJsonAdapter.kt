/*
 * Converts DynamicTokenParam objects to and from JSON objects with Moshi, mapping 24 JSON keys
 * onto its constructor parameters. The key userOutputPaths feeds the userOutputPathList property.
 * Reading walks the object key by key through the options table and hands each value to one of
 * eight per-type adapters, which are built once from the Moshi instance. It also records in a
 * bitmask which keys appeared. That mask then chooses between the plain constructor and a
 * reflected Kotlin default-arguments constructor, which is cached in constructorRef after its
 * first lookup. Writing emits all 24 keys in a fixed order through the same adapters.
 */
package com.evratia.android.therapycontext.model.hydrate.token

import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath
import com.evratia.android.therapycontext.model.hydrate.personalmodel.PersonalModelDataRef
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The moshi argument is only used while building the delegate adapters below; it is not kept as a
 * property.
 */
class DynamicTokenParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DynamicTokenParam>() {

    /**
     * Holds the defaults constructor once fromJson has looked it up, and Volatile makes the stored
     * reference visible to other threads. Two threads reading before it is set may both look it
     * up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DynamicTokenParam>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson and the bit numbers in the mask. Key 18 is userOutputPaths, while its
     * variable and property are userOutputPathList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "assessmentName",
        "scoreId", "format", "weight", "resourceName", "pmFormat", "categoriesRef",
        "optionsByCategoryRef", "optionsRef", "entriesRef", "activityRecordsRef", "pmDataRef",
        "scoreRef", "score", "sourceOptionsRef", "mapRef", "filterOptionsRef",
        "userOutputPaths", "hideCauses", "hideStressors", "limit", "actions", "title")

    /**
     * Shared by all eight string keys, from name through pmFormat plus title. The last argument
     * only names a property in Moshi's lookup error messages and does not limit which keys use the
     * adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by the five ConstantsPath keys: categoriesRef, optionsByCategoryRef, entriesRef,
     * sourceOptionsRef and mapRef.
     */
    private val nullableConstantsPathAdapter: JsonAdapter<ConstantsPath?> =
        moshi.adapter(ConstantsPath::class.java, emptySet(), "categoriesRef")

    /**
     * Shared by the three UserOutputPath keys: optionsRef, scoreRef and filterOptionsRef.
     */
    private val nullableUserOutputPathAdapter: JsonAdapter<UserOutputPath?> =
        moshi.adapter(UserOutputPath::class.java, emptySet(), "optionsRef")

    private val nullableActivityRecordFetchInfoAdapter: JsonAdapter<ActivityRecordFetchInfo?> =
        moshi.adapter(ActivityRecordFetchInfo::class.java, emptySet(), "activityRecordsRef")

    private val nullablePersonalModelDataRefAdapter: JsonAdapter<PersonalModelDataRef?> =
        moshi.adapter(PersonalModelDataRef::class.java, emptySet(), "pmDataRef")

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can come back as null; used
     * for both score and limit.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    /**
     * Typed as a non-null list, so fromJson treats a null result from it as an error rather than
     * storing it; the same holds for listOfContentActionAdapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "userOutputPathList")

    /**
     * Boxed Boolean, so JSON null is allowed; shared by hideCauses and hideStressors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideCauses")

    private val listOfContentActionAdapter: JsonAdapter<List<ContentAction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentAction::class.java),
            emptySet(), "actions")

    /**
     * Reads one JSON object. A key given as an explicit null still clears its bit, so null is
     * passed instead of the parameter's default. A repeated key overwrites the earlier value, and
     * its bit is already clear.
     */
    override fun fromJson(reader: JsonReader): DynamicTokenParam {
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1
        // Every variable starts null; a null whose bit is still set means the key was absent.
        var name: String? = null
        var assessmentName: String? = null
        var scoreId: String? = null
        var format: String? = null
        var weight: String? = null
        var resourceName: String? = null
        var pmFormat: String? = null
        var categoriesRef: ConstantsPath? = null
        var optionsByCategoryRef: ConstantsPath? = null
        var optionsRef: UserOutputPath? = null
        var entriesRef: ConstantsPath? = null
        var activityRecordsRef: ActivityRecordFetchInfo? = null
        var pmDataRef: PersonalModelDataRef? = null
        var scoreRef: UserOutputPath? = null
        var score: Int? = null
        var sourceOptionsRef: ConstantsPath? = null
        var mapRef: ConstantsPath? = null
        var filterOptionsRef: UserOutputPath? = null
        var userOutputPathList: List<String>? = null
        var hideCauses: Boolean? = null
        var hideStressors: Boolean? = null
        var limit: Int? = null
        var actions: List<ContentAction>? = null
        var title: String? = null
        // Throws if the next token is not an object, before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader) //"name"
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    assessmentName = nullableStringAdapter.fromJson(reader) //"assessmentName"
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    scoreId = nullableStringAdapter.fromJson(reader) //"scoreId"
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    format = nullableStringAdapter.fromJson(reader) //"format"
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    weight = nullableStringAdapter.fromJson(reader) //"weight"
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    resourceName = nullableStringAdapter.fromJson(reader) //"resourceName"
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    pmFormat = nullableStringAdapter.fromJson(reader) //"pmFormat"
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    categoriesRef = nullableConstantsPathAdapter.fromJson(reader) //"categoriesRef"
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    optionsByCategoryRef = nullableConstantsPathAdapter.fromJson(reader)//"optionsByCategoryRef"
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    optionsRef = nullableUserOutputPathAdapter.fromJson(reader) //"optionsRef"
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    entriesRef = nullableConstantsPathAdapter.fromJson(reader) //"entriesRef"
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    activityRecordsRef = nullableActivityRecordFetchInfoAdapter.fromJson(reader) //"activityRecordsRef"
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    pmDataRef = nullablePersonalModelDataRefAdapter.fromJson(reader) //"pmDataRef"
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    scoreRef = nullableUserOutputPathAdapter.fromJson(reader) //"scoreRef"
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    score = nullableIntAdapter.fromJson(reader) //"score"
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    sourceOptionsRef = nullableConstantsPathAdapter.fromJson(reader) //"sourceOptionsRef"
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    mapRef = nullableConstantsPathAdapter.fromJson(reader) //"mapRef"
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    filterOptionsRef = nullableUserOutputPathAdapter.fromJson(reader) //"filterOptionsRef"
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    // A JSON null here throws a JsonDataException naming both the property and the
                    // key. An absent key instead leaves the variable null with bit 18 still set.
                    userOutputPathList =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userOutputPathList", "userOutputPaths", reader
                        )
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    hideCauses = nullableBooleanAdapter.fromJson(reader) //"hideCauses"
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    hideStressors = nullableBooleanAdapter.fromJson(reader) //"hideStressors"
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    limit = nullableIntAdapter.fromJson(reader) //"limit"
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    // Same rule as userOutputPaths: an explicit null fails the read, while an
                    // absent key leaves bit 22 set.
                    actions =
                        listOfContentActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actions", "actions", reader
                        )
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    title = nullableStringAdapter.fromJson(reader) //"title"
                    mask0 = mask0 and (1 shl 23).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // unknown keys never fail the read.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for the
        // caller.
        reader.endObject()
        // All 24 properties present: call the primary constructor directly.
        if (mask0 == 0xff000000.toInt()) {
            return DynamicTokenParam(
                name = name, assessmentName = assessmentName, scoreId = scoreId, format = format,
                weight = weight, resourceName = resourceName, pmFormat = pmFormat,
                categoriesRef = categoriesRef, optionsByCategoryRef = optionsByCategoryRef,
                optionsRef = optionsRef, entriesRef = entriesRef, activityRecordsRef =
                    activityRecordsRef, pmDataRef = pmDataRef, scoreRef = scoreRef, score = score,
                sourceOptionsRef = sourceOptionsRef, mapRef = mapRef,
                filterOptionsRef = filterOptionsRef,
                userOutputPathList = userOutputPathList as List<String>,
                hideCauses = hideCauses, hideStressors = hideStressors, limit = limit,
                actions = actions as List<ContentAction>,
                title = title
            )
        }
        // Some properties missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<DynamicTokenParam> = this.constructorRef
            ?: DynamicTokenParam::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ConstantsPath::class.java,
                ConstantsPath::class.java, UserOutputPath::class.java, ConstantsPath::class.java,
                ActivityRecordFetchInfo::class.java, PersonalModelDataRef::class.java,
                UserOutputPath::class.java, Int::class.javaObjectType, ConstantsPath::class.java,
                ConstantsPath::class.java, UserOutputPath::class.java, List::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaObjectType, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For each set bit, the Kotlin defaults constructor ignores the passed null and uses that
        // parameter's default. In the example above, only name and score come from the JSON. The
        // marker argument is always null, and exceptions thrown by the constructor arrive wrapped
        // by reflection.
        return localConstructor.newInstance(
            name, assessmentName, scoreId, format, weight, resourceName, pmFormat,
            categoriesRef, optionsByCategoryRef, optionsRef, entriesRef, activityRecordsRef,
            pmDataRef, scoreRef, score, sourceOptionsRef, mapRef, filterOptionsRef,
            userOutputPathList, hideCauses, hideStressors, limit, actions, title,
            mask0, /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every key in the same order as options, including keys whose values are null. Whether
     * a null value keeps its name in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DynamicTokenParam?) {
        // Only non-null values are accepted here; callers that need null output must go through
        // the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("assessmentName")
        nullableStringAdapter.toJson(writer, value.assessmentName)
        writer.name("scoreId")
        nullableStringAdapter.toJson(writer, value.scoreId)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("weight")
        nullableStringAdapter.toJson(writer, value.weight)
        writer.name("resourceName")
        nullableStringAdapter.toJson(writer, value.resourceName)
        writer.name("pmFormat")
        nullableStringAdapter.toJson(writer, value.pmFormat)
        writer.name("categoriesRef")
        nullableConstantsPathAdapter.toJson(writer, value.categoriesRef)
        writer.name("optionsByCategoryRef")
        nullableConstantsPathAdapter.toJson(writer, value.optionsByCategoryRef)
        writer.name("optionsRef")
        nullableUserOutputPathAdapter.toJson(writer, value.optionsRef)
        writer.name("entriesRef")
        nullableConstantsPathAdapter.toJson(writer, value.entriesRef)
        writer.name("activityRecordsRef")
        nullableActivityRecordFetchInfoAdapter.toJson(writer, value.activityRecordsRef)
        writer.name("pmDataRef")
        nullablePersonalModelDataRefAdapter.toJson(writer, value.pmDataRef)
        writer.name("scoreRef")
        nullableUserOutputPathAdapter.toJson(writer, value.scoreRef)
        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)
        writer.name("sourceOptionsRef")
        nullableConstantsPathAdapter.toJson(writer, value.sourceOptionsRef)
        writer.name("mapRef")
        nullableConstantsPathAdapter.toJson(writer, value.mapRef)
        writer.name("filterOptionsRef")
        nullableUserOutputPathAdapter.toJson(writer, value.filterOptionsRef)
        // Uses the same key that fromJson reads into userOutputPathList, so the written output
        // reads back into the same property.
        writer.name("userOutputPaths")
        listOfStringAdapter.toJson(writer, value.userOutputPathList)
        writer.name("hideCauses")
        nullableBooleanAdapter.toJson(writer, value.hideCauses)
        writer.name("hideStressors")
        nullableBooleanAdapter.toJson(writer, value.hideStressors)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("actions")
        listOfContentActionAdapter.toJson(writer, value.actions)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Names the adapter by the type it handles, which is useful in logs and debugging output.
     */
    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("DynamicTokenParam")
            .append(')').toString()
    }
}

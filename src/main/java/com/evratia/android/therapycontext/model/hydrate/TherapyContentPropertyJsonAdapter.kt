/*
 * Converts TherapyContentProperty to and from a JSON object with nine keys. Each value is handed
 * to a sub-adapter obtained from the Moshi instance at construction. Reading collects values into
 * locals and skips unknown keys. A bit mask records whether the two non-null lists "fields" and
 * "actions" appeared. When both did, the class constructor is called directly; otherwise a
 * reflectively found constructor that takes the mask is used and cached. Writing emits every key
 * in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import com.evratia.android.therapycontext.model.assessment.AssessmentInfo
import com.evratia.android.therapycontext.model.assessment.MultiScoreAssessmentInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [TherapyContentProperty].
 */
class TherapyContentPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TherapyContentProperty>() {

  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so the when
   * branches 0 to 8 must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resourceInfo",
      "assessmentInfo", "multiScoreAssessmentInfo", "assessmentEntry", "fields", "contentSummary",
      "actions", "gating", "style")

  private val nullableContentResourceInfoAdapter: JsonAdapter<ContentResourceInfo?> =
      moshi.adapter(ContentResourceInfo::class.java, emptySet(), "resourceInfo")

  private val nullableAssessmentInfoAdapter: JsonAdapter<AssessmentInfo?> =
      moshi.adapter(AssessmentInfo::class.java, emptySet(), "assessmentInfo")

  private val nullableMultiScoreAssessmentInfoAdapter: JsonAdapter<MultiScoreAssessmentInfo?> =
      moshi.adapter(MultiScoreAssessmentInfo::class.java, emptySet(), "multiScoreAssessmentInfo")

  /**
   * The third argument is a field name for Moshi's error messages, not the JSON key; the key read
   * and written for this property is "assessmentEntry".
   */
  private val nullableAssessmentEntryModelAdapter: JsonAdapter<AssessmentEntryModel?> =
      moshi.adapter(AssessmentEntryModel::class.java, emptySet(), "assessmentEntryModel")

  /**
   * Building the parameterized type List<FormField> lets Moshi resolve an element adapter. The
   * adapter is non-nullable, so fromJson throws on an explicit JSON null.
   */
  private val listOfFormFieldAdapter: JsonAdapter<List<FormField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormField::class.java), emptySet(),
          "fields")

  private val nullableContentSummaryAdapter: JsonAdapter<ContentSummary?> =
      moshi.adapter(ContentSummary::class.java, emptySet(), "contentSummary")

  private val listOfContentActionAdapter: JsonAdapter<List<ContentAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentAction::class.java),
          emptySet(), "actions")

  /**
   * Shared by "gating" and "style", which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gating")

  /**
   * Caches the mask-taking constructor found in fromJson. It is volatile so a value stored by one
   * thread is seen by others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TherapyContentProperty>? = null

  /**
   * For the seven nullable properties, a missing key and an explicit JSON null both leave the
   * local null. A repeated key overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): TherapyContentProperty {
    var nullableContentResourceInfo: ContentResourceInfo? = null
    var nullableAssessmentInfo: AssessmentInfo? = null
    var nullableMultiScoreAssessmentInfo: MultiScoreAssessmentInfo? = null
    var nullableAssessmentEntryModel: AssessmentEntryModel? = null
    var fields: List<FormField>? = null
    var nullableContentSummary: ContentSummary? = null
    var actions: List<ContentAction>? = null
    var nullableGating: String? = null
    var nullableStyle: String? = null
    // All 32 bits start set. Reading "fields" clears bit 4 (value 16) and reading "actions" clears
    // bit 6 (value 64).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for a name not listed
      // there.
      when (reader.selectName(options)) {
        0 -> nullableContentResourceInfo = nullableContentResourceInfoAdapter.fromJson(reader)
        1 -> nullableAssessmentInfo = nullableAssessmentInfoAdapter.fromJson(reader)
        2 -> nullableMultiScoreAssessmentInfo = nullableMultiScoreAssessmentInfoAdapter.fromJson(reader)
        3 -> nullableAssessmentEntryModel = nullableAssessmentEntryModelAdapter.fromJson(reader)
        4 -> {
          // A JSON null raises an error naming both the property and the key instead of storing
          // null.
          fields = listOfFormFieldAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fields", "fields", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> nullableContentSummary = nullableContentSummaryAdapter.fromJson(reader)
        6 -> {
          actions = listOfContentActionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actions", "actions", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> nullableGating = nullableStringAdapter.fromJson(reader)
        8 -> nullableStyle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both "fields" and "actions" were read, so no defaults are needed.
    if (mask0 == (16 or 64).inv()) {
      // With both keys read, -1 and ~16 and ~64 gives ~80 (-81), which passes the check. If only
      // "fields" appeared, mask0 is -17 and the else branch runs. The casts are unchecked because
      // the locals are declared nullable, but both were assigned here.
      @Suppress("UNCHECKED_CAST")
      return TherapyContentProperty(
          resourceInfo = nullableContentResourceInfo,
          assessmentInfo = nullableAssessmentInfo,
          multiScoreAssessmentInfo = nullableMultiScoreAssessmentInfo,
          assessmentEntryModel = nullableAssessmentEntryModel,
          fields = fields as List<FormField>,
          contentSummary = nullableContentSummary,
          actions = actions as List<ContentAction>,
          gating = nullableGating,
          style = nullableStyle,

          )
    } else {
      // The trailing Int and Util.DEFAULT_CONSTRUCTOR_MARKER parameters select Kotlin's synthetic
      // default-argument constructor. Because of erasure, both lists appear as List::class.java.
      val localConstructor: Constructor<TherapyContentProperty> = constructorRef ?:
          TherapyContentProperty::class.java.getDeclaredConstructor(ContentResourceInfo::class.java,
              AssessmentInfo::class.java, MultiScoreAssessmentInfo::class.java,
              AssessmentEntryModel::class.java, List::class.java, ContentSummary::class.java,
              List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Missing lists are passed as null with their mask bits still set; a set bit makes the
      // Kotlin-generated constructor use that parameter's default value. The final null fills the
      // marker parameter.
      return localConstructor.newInstance(
          nullableContentResourceInfo,
          nullableAssessmentInfo,
          nullableMultiScoreAssessmentInfo,
          nullableAssessmentEntryModel,
          fields,
          nullableContentSummary,
          actions,
          nullableGating,
          nullableStyle,
          mask0,
          null)
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; nullSafe() handles nulls before
   * this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: TherapyContentProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. A null property is written as a null value,
    // which JsonWriter drops along with its name unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("resourceInfo")
    nullableContentResourceInfoAdapter.toJson(writer, value_.resourceInfo)
    writer.name("assessmentInfo")
    nullableAssessmentInfoAdapter.toJson(writer, value_.assessmentInfo)
    writer.name("multiScoreAssessmentInfo")
    nullableMultiScoreAssessmentInfoAdapter.toJson(writer, value_.multiScoreAssessmentInfo)
    writer.name("assessmentEntry")
    nullableAssessmentEntryModelAdapter.toJson(writer, value_.assessmentEntryModel)
    writer.name("fields")
    listOfFormFieldAdapter.toJson(writer, value_.fields)
    writer.name("contentSummary")
    nullableContentSummaryAdapter.toJson(writer, value_.contentSummary)
    writer.name("actions")
    listOfContentActionAdapter.toJson(writer, value_.actions)
    writer.name("gating")
    nullableStringAdapter.toJson(writer, value_.gating)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length: 21 characters of "GeneratedJsonAdapter(", 22 of the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TherapyContentProperty").append(')')
  }
}

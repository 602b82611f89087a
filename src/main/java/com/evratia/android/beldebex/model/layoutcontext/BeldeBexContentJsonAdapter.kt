/*
 * Reads and writes BeldeBexContent as a JSON object whose only recognised key is categories. The
 * list itself is handed to a Moshi adapter for List<CombinedGoalCategory>.
 */
package com.evratia.android.beldebex.model.layoutcontext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BeldeBexContentJsonAdapter(moshi: Moshi) : JsonAdapter<BeldeBexContent>() {

  /**
   * selectName returns a key's index in this table, so 0 means categories and -1 means any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val categoriesAdapter: JsonAdapter<List<CombinedGoalCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, CombinedGoalCategory::class.java), emptySet(), "categories")

  override fun fromJson(reader: JsonReader): BeldeBexContent {
    var categories: List<CombinedGoalCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated categories key overwrites the earlier value; an explicit null fails at once.
        0 -> categories = categoriesAdapter.fromJson(reader)
            ?: throw unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key can only be detected after the whole object is read, so this check comes after
    // endObject.
    return BeldeBexContent(
        categories = categories ?: throw missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BeldeBexContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BeldeBexContent)"
}

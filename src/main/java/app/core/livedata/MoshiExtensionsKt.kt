/*
 * Moshi setup and parsing helpers. addAdapters registers whichever adapters are non-null, in a
 * fixed order, and then builds. The parse functions decode form field options with a plain Moshi
 * and yield null on malformed JSON.
 */
package app.core.livedata

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal fun Moshi.Builder.addAdapters(
    polymorphicAdapter: JsonAdapter.Factory?,
    dataToStringAdapter: Any?,
    kotlinJsonAdapter: JsonAdapter.Factory?,
): Moshi {
    // Moshi consults adapters in the order they were added, so the polymorphic adapter takes
    // precedence over the other two.
    polymorphicAdapter?.let {
        this.add(it)
    }

    dataToStringAdapter?.let {
        this.add(it)
    }

    kotlinJsonAdapter?.let {
        this.add(it)
    }

    return this.build()
}

fun String.parseFormFieldOption(): FormFieldOption? {
    val adapter = Moshi.Builder().build().adapter(FormFieldOption::class.java)
    return adapter.fromJsonOrNull(this)
}

fun String.parseFormFieldOptions(): List<FormFieldOption>? {
    val type = Types.newParameterizedType(kotlin.collections.List::class.java, FormFieldOption::class.java)
    val adapter = Moshi.Builder().build().adapter<List<FormFieldOption>>(type)
    return adapter.fromJsonOrNull(this)
}

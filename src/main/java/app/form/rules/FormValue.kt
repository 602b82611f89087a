/*
 * Wraps a raw rule value in a typed FormValue subclass so operators can tell what kind of
 * comparison value they hold. fromValue inspects the input and picks one subclass by a fixed
 * priority order, returning null for null or unrecognised input. Strings are first tried as
 * FormFieldOption JSON, lists are classed by element type, and Double lists are truncated into Int
 * lists.
 */
package app.form.rules

import app.core.livedata.fromJsonOrNull
import app.core.livedata.parseFormFieldOptions
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.utils.DateTimeInfo
import com.squareup.moshi.Moshi

sealed class FormValue private constructor(val value: Any) {
    companion object {
        fun fromValue(input: Any?): FormValue? {
            // The adapter is used only to try reading a string input as a single FormFieldOption.
            val moshi = Moshi.Builder().build()
            val adapterOption = moshi.adapter(FormFieldOption::class.java)

            if (input == null)
                return null

            val intVal = input as? Int
            val boolVal = input as? Boolean
            val stringVal = input as? String
            val dateVal = input as? DateTimeInfo

            // Collections / lists
            val list = input as? List<*>
            // A list is classed by whether it holds any Int, String or Double, and the matching
            // filter keeps only elements of that type: [1, "a", 2] becomes [1, 2].
            val intList  = list?.firstOrNull { it is Int } as? Int
            val stringList  =  list?.firstOrNull { it is String } as? String
            val doubleList  =  list?.firstOrNull { it is Double } as? Double

            val option: FormFieldOption? =
                stringVal?.let { (adapterOption.fromJsonOrNull(it)) }

            val optionListF: List<FormFieldOption>? =
                stringVal?.parseFormFieldOptions()

            val intListF: List<Int>? =
                intList?.let { list?.filterIsInstance<Int>() }

            // Doubles are truncated toward zero by toInt, so 2.9 becomes 2.
            val doubleListF: List<Int>? =
                doubleList?.let{ list?.filterIsInstance<Double>()?.map { d -> d.toInt() } }
            val stringListF: List<String>? =
                stringList?.let{list?.filterIsInstance<String>() }


            // Order matters: Int and Boolean win first, numeric lists come before strings, and a
            // string that parses as an option becomes OptionValue or OptionListValue before
            // StringValue is considered.
            return when {
                intVal !=null -> IntValue(intVal)

                boolVal !=null -> BooleanValue(boolVal)
                (intListF != null && intListF.isNotEmpty()) -> IntListValue(intListF)

                (doubleListF != null && doubleListF.isNotEmpty()) -> IntListValue(doubleListF)

                option !=null  ->OptionValue(option)

                 (optionListF != null) ->OptionListValue(optionListF)

                stringVal !=null -> StringValue(stringVal)

                (stringListF != null && stringListF.isNotEmpty())-> StringListValue(stringListF)

                dateVal !=null -> DateTimeValue(dateVal)

                else -> null
            }
        }
    }


    class BooleanValue(input: Boolean) : FormValue(input)
    class IntValue(input: Int) : FormValue(input)
    class StringValue(input: String) : FormValue(input)

    class DateTimeValue(input: DateTimeInfo) :  FormValue(input)
    /**
     * items gives isInRangeValue typed access to the two bounds without casting value.
     */
    class IntListValue(input: List<Int>) : FormValue(input) {
        val items: List<Int> = input
    }

    class StringListValue(input: List<String>) : FormValue(input)
    class OptionValue(input: FormFieldOption) : FormValue(input)
    class OptionListValue(input: List<FormFieldOption>) : FormValue(input)

}

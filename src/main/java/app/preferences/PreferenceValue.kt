/*
 * Wraps a preference value of one of six nullable types, while the base class keeps the same value
 * untyped in a private field.
 */
package app.preferences

sealed class PreferenceValue(private val anyValue: Any?) {
    class IntegerValue(val value: Int?) : PreferenceValue(value)

    class StringValue(val value: String?) : PreferenceValue(value)

    class BooleanValue(val value: Boolean?) : PreferenceValue(value)

    class FloatValue(val value: Float?) : PreferenceValue(value)

    class LongValue(val value: Long?) : PreferenceValue(value)

    class StringSetValue(val value: Set<String>?) : PreferenceValue(value)
}

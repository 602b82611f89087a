package app.features.value

/** The value of a feature flag, by the types the flag service sends. */
sealed class FlagValue {
  data class BooleanValue(val value: Boolean) : FlagValue()
  data class StringValue(val value: String) : FlagValue()
  object Unknown : FlagValue()
}

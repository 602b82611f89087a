package app.features

/** The key of a feature flag; value is the name that the flag service knows it by. */
interface FeatureFlagKey {
  val name: String
  val value: String get() = name
}

/** A key that the app declares, whose keyValue is the flag service's name for it. */
interface FeatureKeyId : FeatureFlagKey {
  val keyValue: String
  override val value: String get() = keyValue
}

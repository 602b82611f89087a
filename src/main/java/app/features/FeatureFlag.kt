package app.features

import app.featurevalue.FeatureValue

/**
 * Each flag pairs its key with a value and a separate on/off state.
 */
interface FeatureFlag {
  val key: FeatureKeyId
  val value: FeatureValue
  val isEnabled: Boolean
}

/*
 * Describes a feature flag by its key, its value and its enabled state.
 */
package app.features

import app.features.value.FlagValue as FeatureValue

interface FeatureFlag {
  val key: FeatureFlagKey
  val value: FeatureValue
  val isEnabled: Boolean
}

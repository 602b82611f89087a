/*
 * An enum with no constants that implements FeatureFlag through mutable, late-set properties.
 */
package app.features

enum class FeatureEntry: FeatureFlag {
  ;
  override lateinit var key: FeatureKeyId
  lateinit var displayTitle: String
  lateinit var detailDescription: String
  override var isEnabled = false
}

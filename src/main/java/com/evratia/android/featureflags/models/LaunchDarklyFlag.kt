/*
 * Wraps a flag name and its untyped value as a FeatureFlag. The raw value becomes a typed
 * FlagValue, and the key and enabled state are derived from the name and that value.
 */
package com.evratia.android.featureflags.models

import app.features.FeatureFlag
import app.features.FeatureFlagKey
import app.features.value.FlagValue
import app.features.value.FlagValue.BooleanValue
import app.features.value.FlagValue.StringValue
import app.features.value.FlagValue.Unknown
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchDarklyFlag(
    val flag: String,
    val rawValue: Any
): FeatureFlag {
    /**
     * This is computed once, at construction. Only a Boolean rawValue of true gives true, and a
     * String or any other type gives false.
     */
    private val enabled = (value as? BooleanValue)?.value ?: false

    override val key: FeatureFlagKey = FlagKey()

    private val id = flag

    private val description = ""

    override val value: FlagValue
        get() {
            // This is recomputed on each read. Types other than String and Boolean, such as
            // numbers, map to Unknown.
            return when (rawValue) {
                is String -> StringValue(rawValue)
                is Boolean -> BooleanValue(rawValue)
                else -> Unknown
            }
        }

    override val isEnabled = enabled

    inner class FlagKey(): FeatureFlagKey {
        private val flagName = flag
        override val name: String
            get() = flagName
    }

}

/*
 * Sealed base for profile entries; each subclass passes a fixed ComponentType, keyed "type".
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.squareup.moshi.Json

sealed class ProfileItem(@Json(name = "type") private val type: ComponentType) {
}

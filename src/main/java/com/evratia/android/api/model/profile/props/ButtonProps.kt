/*
 * Models a button with an optional raw action string and an optional title.
 */
package com.evratia.android.api.model.profile.props

import app.auth.AuthAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ButtonProps(
    @Json(name = "action") val action: String?,
    @Json(name = "title") val title: String?
) {
    /**
     * Null when action is null; otherwise it is whatever AuthAction.fromRawValue returns for the
     * raw string.
     */
    val actionEnum: AuthAction? = action?.let { AuthAction.fromRawValue(it) }
}

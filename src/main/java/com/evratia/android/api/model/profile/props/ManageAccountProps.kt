/*
 * A props type with no fields, so any JSON keys it receives are ignored.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ManageAccountProps

/*
 * Profile entry tagged ComponentType.TriggeredBanner; its "props" value is kept as a private
 * String marked DataToString.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.Json

class TriggeredBannerItem(
    @DataToString @Json(name = "props") private val props: String
) : ProfileItem(ComponentType.TriggeredBanner) {
}

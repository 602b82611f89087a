/*
 * Profile entry tagged ComponentType.RxExpiration whose JSON "props" object is read into
 * RxExpirationProps.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.api.model.profile.props.RxExpirationProps
import com.squareup.moshi.Json

class RxExpirationItem(
    @Json(name = "props") val props: RxExpirationProps
) : ProfileItem(ComponentType.RxExpiration) {
}

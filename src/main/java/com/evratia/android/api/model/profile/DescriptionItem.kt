/*
 * Profile entry tagged ComponentType.Description; its JSON "props" object becomes a
 * DescriptionItemProps instance.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.api.model.profile.props.DescriptionItemProps
import com.squareup.moshi.Json

class DescriptionItem(
    @Json(name = "props") val props: DescriptionItemProps
) : ProfileItem(ComponentType.Description) {
}

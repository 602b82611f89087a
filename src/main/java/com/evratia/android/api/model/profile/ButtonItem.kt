/*
 * Profile entry of type ComponentType.Button whose JSON "props" object is read into ButtonProps.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.api.model.profile.props.ButtonProps
import com.squareup.moshi.Json

class ButtonItem(
    @Json(name = "props") val props: ButtonProps
) : ProfileItem(ComponentType.Button) {
}

/*
 * Profile entry tagged ComponentType.MenuItem, carrying the JSON "props" object as MenuItemProps.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.api.model.profile.props.MenuItemProps
import com.squareup.moshi.Json

class MenuItem(
    @Json(name = "props") val props: MenuItemProps
) : ProfileItem(ComponentType.MenuItem) {
}

/*
 * Profile entry tagged ComponentType.TextCell with its JSON "props" object read as TextCellProps.
 */
package com.evratia.android.api.model.profile

import app.prescription.ComponentType
import com.evratia.android.api.model.profile.props.TextCellProps
import com.squareup.moshi.Json

class TextCellItem(
    @Json(name = "props") val props: TextCellProps
) : ProfileItem(ComponentType.TextCell)

/*
 * Contract a content screen uses to ask its host to play media with optional transcript and
 * artwork, look up a content model by name, or show more-info content.
 */
package app.content

import app.media.MediaType
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel

interface ContentCallback {
    fun playMedia(
        url: String,
        transcript: String?,
        artworkRes: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    )

    fun findContentModel(name: String): TherapyContentModel?

    fun onMoreInfo(moreInfo: MoreInfoModel)
}

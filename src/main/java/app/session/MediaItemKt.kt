/*
 * Turns a ResourceItem into the arguments of a media-player callback: the URL as a string, no
 * thumbnail, a placeholder drawable, the category as title, the name as description, and the media
 * type.
 */
package app.session

import app.media.MediaType
import app.resource.ResourceItem
import com.evratia.android.app.R
import app.resource.ResourceType

fun ResourceItem.dispatchMediaItem(
    callback: ((uri: String, thumbUrl: String?, placeholder: Int?, title: String, desc: String, mediaType: MediaType) -> Unit)?,
) {
    val url = url.toString()
    // Videos get no placeholder. Audio gets its own drawable for the two named items and the
    // generic audio background for any other name.
    val placeholder = when (resourceType) {
        ResourceType.Video -> null
        ResourceType.Audio -> when (name) {
            "guided-imagery-relaxation-audio" -> R.drawable.guided_imagery_audio
            "developing-acceptance-audio" -> R.drawable.developing_acceptance_audio
            else -> R.drawable.ic_audio_background
        }
    }

    val mediaType: MediaType = when (resourceType) {
        ResourceType.Video -> MediaType.Video
        ResourceType.Audio -> MediaType.Audio
    }
    // Nothing happens when callback is null; a null category becomes an empty title.
    callback?.invoke(url, null, placeholder, category ?: "", name, mediaType)
}

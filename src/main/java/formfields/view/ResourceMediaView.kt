/*
 * Shows a preview image for a therapy content resource, and plays it or shows its transcript when
 * tapped. bind stores the model and callbacks, then uses the resource's parsed media type to
 * choose either a remote image URL or a bundled drawable. That choice is loaded through a Glide
 * request that has a theme placeholder colour and rounded corners. The icon click runs playMedia
 * and the title click runs showTranscript; both read the stored model and callbacks when clicked,
 * so before bind they do nothing. Audio and video thumbnails are found through the callbacks, by
 * looking up another content model by name.
 */
package formfields.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingBinding
import app.content.ContentCallback
import app.media.MediaType
import app.res.R
import app.util.dpToPx
import app.util.openUrlInCustomTab
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.color.MaterialColors
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import java.net.URL

class ResourceMediaView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.resourceMediaViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object

    /**
     * Inflated into this layout once, at construction; every load and click handler works on this
     * one binding.
     */
    private val resourceBinding: LoadingBinding = LoadingBinding
        .inflate(LayoutInflater.from(context), this, true)
    private var contentModel: TherapyContentModel? = null
    private var callbacks: ContentCallback? = null

    init {
        // Listeners are set once and read contentModel and callbacks when clicked, so rebinding to
        // another model needs no new listeners.
        resourceBinding.iconView.setOnClickListener { playMedia() }
        resourceBinding.titleView.setOnClickListener { showTranscript() }
    }

    fun bind(
        resourceContentModel: TherapyContentModel,
        callbacks: ContentCallback?
    ) {
        // Both fields must be set before the when below, because getAudioVideoThumbnail and
        // getAudioLocalAsset read them.
        this.callbacks = callbacks
        contentModel = resourceContentModel

        resourceBinding.let { b ->
            val (imageUrl, resourceId) = when (resourceContentModel.props?.resourceInfo?.parsedType) {
                MediaType.Audio -> {
                    b.setEnabled(true)
                    b.setTitle(context.getString(R.string.audio_label))
                    getAudioVideoThumbnail()
                        ?.let { it to null }
                        ?: (null to getAudioLocalAsset())
                }
                MediaType.Video -> {
                    b.setEnabled(true)
                    b.setTitle(context.getString(R.string.video_label))
                    val source = resolveSource(
                        getAudioVideoThumbnail(),
                        resourceContentModel.props?.resourceInfo?.url
                    )
                    source.url to source.placeholder
                }
                else -> {
                    b.setEnabled(false)
                    b.setTitle(null)

                    // For media types other than audio or video, the resource's own url is loaded
                    // as the image, and the view is disabled with no title.
                    resourceContentModel.props?.resourceInfo?.url to null
                }
            }
            // A URL takes precedence over a drawable id, and when both are null nothing new is
            // loaded.
            if (imageUrl != null) {
                resourceContentModel.props?.resourceInfo?.pxSize?.let { (w, h) ->
                    (b.iconView.layoutParams as LayoutParams).let {
                        // "H" makes ConstraintLayout work out the height from the width. A pxSize
                        // of (1600, 900) gives "H, 1600:900", so a view 320 px wide becomes 180 px
                        // tall.
                        it.dimensionRatio = "H, $w:$h"
                        // Assigning the layout params again is what makes the changed ratio take
                        // effect.
                        b.iconView.layoutParams = it
                    }
                }

                loadMediaImage(
                    resourceContentModel.props?.resourceInfo?.isAnimatedGIF,
                    imageUrl,
                    b.iconView,
                    resourceContentModel.props?.resourceInfo?.pxSize != null
                )
            } else if (resourceId != null) {
                loadResourceImage(
                    resourceId,
                    b.iconView
                )
            }
        }
    }

    private fun playMedia() {
        // Returns quietly until bind has run or when the model carries no resource info.
        val model = contentModel ?: return
        val resourceInfo = model.props?.resourceInfo ?: return
        val url = resourceInfo.url
        val modelName = model.name ?: ""
        // The title falls back to the model's name, then to an empty string.
        val modelTitle = resourceInfo.name ?: modelName
        val modelCategory = resourceInfo.categoryName ?: ""

        when (resourceInfo.parsedType) {
            MediaType.Audio -> {
                // Audio playback needs the host callbacks; without them the tap is ignored.
                val callback = callbacks ?: return

                callback.playMedia(
                    url,
                    resourceInfo.transcript?.html,
                    getAudioLocalAsset(),
                    modelCategory,
                    modelTitle,
                    MediaType.Audio
                )
            }
            MediaType.Video -> {
                // YouTube URLs open in a browser custom tab, so this path does not need callbacks.
                if (url.startsWith("https://www.youtube.com")) {
                    context.openUrlInCustomTab(url)
                    return
                }

                val callback = callbacks ?: return

                callback.playMedia(
                    url,
                    null,
                    null,
                    modelCategory,
                    modelTitle,
                    MediaType.Video
                )
            }
            else -> {

            }
        }
    }

    private fun loadResourceImage(
        resourceId: Int,
        resourceImage: AppCompatImageView
    ) {
        // Cross-fading makes the new drawable fade over the placeholder instead of covering it at
        // once.
        val options = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        val requestBuilder = buildGlideRequest(resourceImage, false)
            .load(resourceId)

        requestBuilder.transition(DrawableTransitionOptions.with(options))
            .into(resourceImage)
        // The loading indicator is hidden as soon as the request is started, without waiting for
        // it to finish.
        resourceBinding.loadingView.hideLoading()
    }

    private fun loadMediaImage(
        isAnimatedGif: Boolean?,
        url: String?,
        resourceImage: AppCompatImageView,
        hasAspectRatio: Boolean
    ) {
        val options = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        buildGlideRequest(resourceImage, isAnimatedGif, hasAspectRatio)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceBinding.loadingView.hideLoading()
                    // Returning false lets Glide still show the error drawable on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only an animated GIF whose url ends in ".png" is also handed, with the same
                    // image view, to Glide as a URL.
                    if (isAnimatedGif == true && url?.endsWith(".png") == true) {
                        // Posting to the view runs the second load after this callback returns,
                        // because Glide does not allow a load to be started from inside its own
                        // listener callbacks.
                        resourceImage.post {
                            Glide.with(context)
                                .load(URL(url))
                                .into(resourceImage)
                        }
                    }
                    resourceBinding.loadingView.hideLoading()
                    // Returning false leaves Glide to place the loaded drawable on the target
                    // itself.
                    return false
                }
            })
            .transition(DrawableTransitionOptions.with(options))
            .error(R.drawable.media_thumbnail)
            .into(resourceImage)
    }

    private fun buildGlideRequest(
        resourceImage: AppCompatImageView,
        isAnimatedGif: Boolean?,
        hasAspectRatio: Boolean = false
    ): RequestManager {
        // The options are applied as defaults to the request manager for this view's context, so
        // any request made from it picks up the placeholder and transformation.
        return Glide.with(resourceImage.context)
            .apply {
                if (isAnimatedGif == true) {
                    asGif()
                }
            }
            .applyDefaultRequestOptions(
                RequestOptions()
                    .placeholder(
                        ColorDrawable(
                            MaterialColors.getColor(
                                context,
                                R.attr.imagePlaceholderColor,
                                "unable to find color Calendar"
                            )
                        )
                    )
                    .transform(
                        if (hasAspectRatio) {
                            // A known aspect ratio adds CenterCrop before the 12 dp transformation.
                            // 12 dp is converted to pixels for the current density.
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(12.dpToPx(resourceImage.context))
                            )
                        } else {
                            // With no known ratio the image keeps its own scaling and only has its
                            // corners rounded.
                            RoundedCorners(12.dpToPx(resourceImage.context))
                        }
                    )
            )
    }

    /**
     * Tells how a video preview should be shown. The two URL kinds give an image URL and no
     * drawable, and the two YouTube kinds give a bundled drawable and no URL.
     */
    sealed class MediaSource(private val rawUrl: String?) {
        class UrlSource(url: String?) : MediaSource(url)
        class ThumbnailSource(url: String?) : MediaSource(url)
        class YoutubeWatchSource(url: String?) : MediaSource(url)
        class YoutubeSource(url: String?) : MediaSource(url)

        val url: String?
            get() = when (this) {
                is UrlSource,
                is ThumbnailSource -> rawUrl
                else -> null
            }

        val placeholder: Int?
            get() = when (this) {
                is UrlSource,
                is ThumbnailSource -> null
                is YoutubeSource -> R.drawable.media_thumbnail
                is YoutubeWatchSource -> R.drawable.video_thumbnail
            }
    }

    // Picks where the preview image of a video comes from
    private fun resolveSource(
        thumbnailUrl: String?,
        mediaUrl: String?
    ) = when {
        // A thumbnail found through the callbacks wins over every case based on the media URL.
        thumbnailUrl != null -> MediaSource.ThumbnailSource(thumbnailUrl)
        // This video uses a bundled thumbnail
        mediaUrl == "https://www.youtube.com/watch?v=9cFsrzevk4c&list=PPSV" -> {
            MediaSource.YoutubeWatchSource(mediaUrl)
        }

        mediaUrl != null && mediaUrl.startsWith("https://www.youtube.com") -> {
            // Example: a YouTube URL with no thumbnail resolves to (null, media_thumbnail), so
            // bind loads the bundled drawable instead of a remote image.
            MediaSource.YoutubeSource(mediaUrl)
        }
        else -> MediaSource.UrlSource(mediaUrl)
    }

    private fun getAudioLocalAsset(): Int {
        // A null contentModel or name falls through to the default audio drawable.
        return when (contentModel?.name) {
            "developing-acceptance-audio" -> R.drawable.developing_acceptance_thumbnail
            "guided-imagery-relaxation-audio" -> R.drawable.media_thumbnail
            else -> R.drawable.audio_thumbnail
        }
    }

    private fun getAudioVideoThumbnail(): String? {
        // Returns null when the view is unbound, when there are no callbacks or no thumbImageName,
        // or when the lookup finds no model; the inner return exits the whole function.
        return contentModel?.let {
            callbacks?.findContentModel(
                it.props?.resourceInfo?.thumbImageName ?: return null
            )?.props?.resourceInfo?.url
        }
    }

    /**
     * Public so it can be called directly; it does nothing when there are no callbacks or no
     * transcript.
     */
    fun showTranscript() {
        val defaultTitle = resourceBinding.root.context.getString(R.string.transcript_title)

        contentModel
            ?.props
            ?.resourceInfo
            ?.let {
                MoreInfoModel
                    .create(
                        it.title ?: defaultTitle,
                        it.transcript?.html ?: return
                    )
            }
            ?.let { callbacks?.onMoreInfo(it) }
    }
}

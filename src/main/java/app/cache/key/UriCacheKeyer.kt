/*
 * Builds Coil cache keys for URIs from their string form; android.resource URIs also get the
 * current night-mode bits appended.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

internal class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.cacheKeySuffix()}"
        } else {
            data.toString()
        }
    }

    /**
     * Keeps only the night-mode bits of uiMode, so a resource themed for dark mode caches apart:
     * night yes gives "32", night no gives "16".
     */
    private fun Configuration.cacheKeySuffix(): String = "${uiMode and Configuration.UI_MODE_NIGHT_MASK}"
}

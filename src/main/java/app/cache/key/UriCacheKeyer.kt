package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import imageutil.cacheKeySuffix

internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun createKey(data: Uri, options: Options): String? {
        // android.resource URIs can resolve differently per configuration, so a configuration
        // suffix keeps their keys apart.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.cacheKeySuffix()}"
        } else {
            data.toString()
        }
    }
}

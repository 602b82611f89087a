/*
 * Builds Coil cache keys for files from the path, optionally appending lastModified so edited
 * files get new keys.
 */
package app.cache.key

import java.io.File
import coil.key.Keyer
import coil.request.Options

internal class FileCacheKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (includeLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}

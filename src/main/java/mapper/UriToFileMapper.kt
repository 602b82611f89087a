/*
 * Maps a URI that has no scheme or the file scheme and an absolute path to a File. File URIs under
 * android_asset are excluded.
 */
package mapper

import android.net.Uri
import java.io.File
import coil.map.Mapper
import coil.request.Options

internal class UriToFileMapper : Mapper<Uri, File> {
  override fun map(data: Uri, options: Options): File? {
    if (!isFileUri(data)) return null
    // path is non-null here, since orEmpty() of null cannot start with '/'.
    return File(data.path!!)
  }

  private fun isFileUri(data: Uri): Boolean {
    return !data.isAssetUri() &&
      data.scheme.let { it == null || it == "file" } &&
      data.path.orEmpty().startsWith('/') &&
      data.firstPathSegment() != null
  }

  private fun Uri.firstPathSegment(): String? = pathSegments.firstOrNull()

  private fun Uri.isAssetUri(): Boolean = scheme == "file" && firstPathSegment() == "android_asset"
}

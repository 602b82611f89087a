/*
 * Parses any string to a Uri with toUri, so it never returns null.
 */
package mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

internal class StringToUriMapper : Mapper<String, Uri> {
  override fun map(data: String, options: Options): Uri? = data.toUri()
}

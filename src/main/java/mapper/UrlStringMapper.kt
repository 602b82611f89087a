/*
 * Turns an HttpUrl into its string form and never returns null.
 */
package mapper

import okhttp3.HttpUrl
import coil.map.Mapper
import coil.request.Options

internal class UrlStringMapper : Mapper<HttpUrl, String> {
  override fun map(data: HttpUrl, options: Options) = data.toString()
}

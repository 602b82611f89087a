package mapper

import http.Url
import coil.request.Options

internal class UrlStringMapper : Mapper<Url, String> {
  /**
   * Never returns null, since every Url maps to its string form.
   */
  override fun map(data: Url, options: Options) = data.toString()
}

/*
 * Turns an Int resource id into an android.resource URI under the app's own package. It returns
 * null when the id names no resource there.
 */
package mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

internal class ResourceIdMapper : Mapper<Int, Uri> {
  override fun map(data: Int, options: Options): Uri? {
    if (!data.isValidResourceId(options.context)) return null
    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
  }

  private fun Int.isValidResourceId(context: Context): Boolean {
    return try {
      // getResourceEntryName throws NotFoundException for an unknown id, and that becomes false.
      context.resources.getResourceEntryName(this) != null
    } catch (e: Resources.NotFoundException) {
      false
    }
  }
}

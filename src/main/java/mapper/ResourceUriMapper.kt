/*
 * Resolves a type/name resource URI to its numeric id, using the resources of the package named in
 * the authority. A URI that is not android.resource with exactly two path segments returns null.
 */
package mapper

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Map 'android.resource://${packageName}/$type/$name' uris to 'android.resource://${packageName}/$id' format.
 */
internal class ResourceUriMapper : Mapper<Uri, Uri> {
  override fun map(data: Uri, options: Options): Uri? {
    if (!data.isValidResourceUri()) return null

    val packageName = data.authority.orEmpty()
    val resources = options.context.packageManager.getResourcesForApplication(packageName)
    val (type, name) = data.pathSegments

    val id = resources.getIdentifier(name, type, packageName)
    check(id != 0) { "Invalid android.resource URI: $data" }
    return Uri.parse("android.resource://$packageName/$id")
  }

  private fun Uri.isValidResourceUri(): Boolean {
    return scheme == "android.resource" &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
  }
}

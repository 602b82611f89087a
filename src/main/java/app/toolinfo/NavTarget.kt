/*
 * A tool's destination, either a numeric id or a URL with an optional thumbnail name.
 */
package app.toolinfo

sealed class NavTarget {

    class IdTarget(val id: Int) : NavTarget()

    class UrlTarget(val url: String, val thumbImageName: String?) : NavTarget()
}

/*
 * Key-value pairs for TrackedEvent parameters, holding name or URL strings.
 */
package app.action

sealed class Param private constructor(
    val key: String,
    val value: Any
) {
    class NameParam(name: String) : Param("name", name)
    class UrlParam(url: String) : Param("url", url)
}

/*
 * Returns the start and exclusive end of the first match. For example, "abc" with "bc" gives (1,
 * 3), and a missing substring gives (-1, substr.length - 1).
 */
package app.extensions

internal fun String.findSubstringRange(substr: String): Pair<Int, Int> {
    val start = indexOf(substr)
    val end = start + substr.length
    return Pair(start, end)
}

package app.calvelin

/**
 * Extracts an indexed path from a string if they exist.
 *
 * @receiver The string from which to extract the indexed path.
 * @return A [Pair] containing the extracted name and index if an indexed path is found,
 * or `null` if the string does not contain an indexed path.
 */
fun String.parseIndexedPath(): Pair<String?, Int>? {
    // "entries[2].x" gives ("entries", 2); a non-numeric index gives null; only the first bracket
    // pair counts.
    val indexPattern = Regex("(?<=\\[).+?(?=])")
    val namePattern = Regex("^[^\\[]+")

    indexPattern.find(this)?.value?.toIntOrNull()?.let {
        val name = namePattern.find(this)?.value
        return Pair(name, it)
    }

    return null
}

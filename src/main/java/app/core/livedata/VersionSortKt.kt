/*
 * Sorts dotted version strings numerically by their first three parts.
 */
package app.core.livedata

internal fun Set<String>.sortedVersions(): List<String> = toSortedList(::compareVersions)

private fun compareVersions(stringOne: String, stringTwo: String): Int {
    val intListOne: List<Int> = stringOne.split(".").map { it.toInt() }
    val intListTwo: List<Int> = stringTwo.split(".").map { it.toInt() }

    // Compares the first differing part among the first three, so "1.2.10" sorts after "1.2.9" (10
    // - 9 = 1). Any parts after the third are ignored.
    val index = when {
        intListOne[0] == intListTwo[0] && intListOne[1] == intListTwo[1] -> 2
        intListOne[0] == intListTwo[0] -> 1
        else -> 0
    }

    return intListOne[index] - intListTwo[index]
}

fun <T> Set<T>.toSortedList(comparator: Comparator<T>): List<T> = toList().sortedWith(comparator)

/*
 * Dot-separated key path that can be walked from the front one component at a time.
 */
package app.core.result

data class KeyPath(
    val components: List<String>
) {

    /**
     * An empty string gives one empty component, so isRoot is false for it.
     */
    constructor(path: String) : this(path.split("."))

    val isRoot: Boolean get() = components.isEmpty()

    fun asString(): String {
        return components.joinToString(".")
    }

    fun parent(): Pair<String, KeyPath>? {
        if(isRoot) return null
        return components.first() to KeyPath(components.drop(1))
    }

}

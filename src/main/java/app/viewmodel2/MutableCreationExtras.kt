/*
 * Copies the entries of an initial set when constructed and then accepts further typed puts. A
 * later put for the same key replaces the earlier value.
 */
package app.viewmodel2

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras
) : CreationExtras() {

    init {
        values.putAll(initialExtras.values)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }

    /**
     * Null is stored too, so get cannot tell a key set to null from an absent one.
     */
    fun <T> put(key: Key<T>, t: T?) {
        values[key] = t
    }
}

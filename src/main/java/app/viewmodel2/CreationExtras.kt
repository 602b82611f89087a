/*
 * Base for typed key-value extras kept in a map that subclasses fill; EmptyExtras answers null for
 * every key.
 */
package app.viewmodel2

abstract class CreationExtras internal constructor() {
    internal val values = mutableMapOf<Key<*>, Any?>()

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object EmptyExtras : CreationExtras() {
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}

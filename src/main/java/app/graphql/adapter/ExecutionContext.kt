/*
 * Holds a keyed set of elements that are joined with plus, where each Element is a one-entry
 * context under its own Key. plus folds the right-hand context into the left one. For each
 * incoming element it first drops any entry with the same key, then adds the element, so later
 * elements replace earlier ones with an equal key.
 */
package app.graphql.adapter

interface ExecutionContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    fun minusKey(key: Key<*>): ExecutionContext

    operator fun plus(context: ExecutionContext): ExecutionContext {
        return if (context === EmptyContext) {
            this
        } else {
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If removing the key leaves nothing, the element alone becomes the result.
                if (removed === EmptyContext) {
                    element
                } else {
                    CombinedContext(removed, element)
                }
            }
        }
    }
    interface Key<E : Element>

    interface Element : ExecutionContext {
        val key: Key<*>

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

        override fun minusKey(key: Key<*>): ExecutionContext = if (this.key == key) EmptyContext else this
    }

    companion object {
        @JvmField
        val Empty: ExecutionContext = EmptyContext
    }
}

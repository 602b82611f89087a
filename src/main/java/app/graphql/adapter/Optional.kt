/*
 * Holds either Present, whose wrapped value may itself be null, or Absent. of always wraps its
 * argument, while fromNullable maps null to Absent. Present equality and hashing follow the
 * wrapped value, and a null value hashes to 0.
 */
package app.graphql.adapter

sealed class Optional<out V> {
    class Present<out V>(val value: V) : Optional<V>() {
        override fun toString() = "Present(value=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Present<*>) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }
    }

    object Absent : Optional<Nothing>()

    companion object {
        fun <V> of(value: V): Optional<V> = Present(value)

        fun <V> fromNullable(value: V?) = if (value == null) Absent else Present(value)
    }
}

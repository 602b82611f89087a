/*
 * Contract for saving and removing string lists by key and for observing values as a flow.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface StringStore {
    fun save(
        key: String,
        values: List<String>,
    )

    fun remove(key: String)

    fun valuesFlow(): Flow<String>
}

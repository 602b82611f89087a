/*
 * Supplies a coroutine Flow that emits Toggleable values to observers.
 */
package app.coordinator2

interface ChangeSource {
    fun observeChanges(): kotlinx.coroutines.flow.Flow<Toggleable>
}

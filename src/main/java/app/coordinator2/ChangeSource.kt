package app.coordinator2

/**
 * Source of Toggleable updates, exposed through observeChanges.
 */
interface ChangeSource {
    fun observeChanges(): kotlinx.coroutines.flow.c_2<Toggleable>
}

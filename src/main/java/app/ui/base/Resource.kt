package app.ui.base

/**
 * A generic class that holds a value with its loading status.
 */
sealed class Resource<out T> {
    /**
     * Sealed with two states, so a when over Resource needs no else branch.
     */
    data class Success<out T>(val data: T) : Resource<T>()

    object Loading : Resource<Nothing>()
}

package app.coordinator

/**
 * Receives loading state; the belvotia presenters pass their toggle state to it unchanged.
 */
interface LoadingListener {
    fun onLoadingChanged(isLoading: Boolean)
}

package rx.ext

/**
 * Thrown by [addToLifecycle] when no lifecycle disposer was set up.
 */
class LifecycleDisposerException(message: String) : IllegalStateException(message)

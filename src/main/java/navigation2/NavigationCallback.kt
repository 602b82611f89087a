package navigation2

/** What a flow runs when it completes. */
typealias NavigationCallback<T> = () -> T

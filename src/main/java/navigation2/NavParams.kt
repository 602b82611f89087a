package navigation2

/**
 * Start parameters that carry a value for the started flow, read through startParams or toArgs.
 */
interface NavParams : NavigationParams {
    val startParams: Any?
        get() = null

    fun toArgs(): Any? = null
}

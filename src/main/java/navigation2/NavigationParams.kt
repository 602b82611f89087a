package navigation2

/**
 * What a coordinator is started with.
 */
interface NavigationParams : DialogParams

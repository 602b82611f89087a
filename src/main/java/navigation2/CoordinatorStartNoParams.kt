package navigation2

/**
 * Start parameters of a coordinator that needs none.
 */
interface CoordinatorStartNoParams : NavigationParams

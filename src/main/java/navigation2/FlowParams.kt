/*
 * Marker for a flow's start parameters; adds nothing to NavigationParams.
 */
package navigation2

interface FlowParams : NavigationParams

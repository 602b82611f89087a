/*
 * Marker for a simple dialog's parameters; adds nothing to NavigationParams.
 */
package navigation2

interface SimpleDialogParams : NavigationParams

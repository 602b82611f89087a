/*
 * A no-parameter start type that also serves as simple dialog parameters.
 */
package navigation2

interface DialogCallbacks : CoordinatorStartNoParams, SimpleDialogParams

package navigation2

/** The parameters that a flow's [DialogHost] is started with. */
interface DialogParams

package app.beldebex.flow

import app.core.result.StateModel

/**
 * The data of a Loaded state, or null for any other state.
 */
internal fun <T> StateModel<T>.getModel(): T? = (this as? StateModel.Loaded<T>)?.data

internal fun StateModel<*>.isLoaded(): Boolean = this is StateModel.Loaded

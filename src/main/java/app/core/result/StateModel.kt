/*
 * Screen state that is loading, loaded with data, or failed, plus a converter from FormResult.
 */
package app.core.result

import app.error.ApiError

sealed class StateModel<T> {
    class Loading<T>: StateModel<T>()
    class Failure<T>(val errors: List<String>): StateModel<T>() {
        override fun toString(): String {
            return "StateModel.Failure: $errors"
        }
    }
    class InvalidState<T>(val errors: List<ApiError>): StateModel<T>()
    class Loaded<T>(val data: T): StateModel<T>()
}


/**
 * InputErrors become Failure while ServerErrors become InvalidState, so callers can still tell
 * input messages from API errors after conversion.
 */
fun <T> FormResult<T>.toStateModel(): StateModel<T> {
    return when(this){
        is FormResult.Success -> StateModel.Loaded(data)
        is FormResult.InputErrors -> StateModel.Failure(errors)
        is FormResult.ServerErrors -> StateModel.InvalidState(errors)
    }
}

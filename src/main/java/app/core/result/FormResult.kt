/*
 * Outcome of a form operation: data on success, or a list of input errors or server API errors.
 */
package app.core.result

import app.error.ApiError

sealed class FormResult<T> {
    class Success<T>(val data: T) : FormResult<T>()
    class InputErrors<T>(val errors: List<String>) : FormResult<T>()
    class ServerErrors<T>(val errors: List<ApiError>) : FormResult<T>()
}

/*
 * IdentifiedResult that wraps a failure cause and whose id is always null.
 */
package app.result

class ErrorResult(
    val cause: Throwable,
): IdentifiedResult {

    override val id: String? = null
}

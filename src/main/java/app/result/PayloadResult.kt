/*
 * IdentifiedResult that holds an optional payload map and whose id is always null.
 */
package app.result

class PayloadResult(
    val payload: Map<String, Any>?,

    ): IdentifiedResult {

    override val id: String? = null
}

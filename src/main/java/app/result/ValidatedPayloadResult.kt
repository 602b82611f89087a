/*
 * IdentifiedResult whose payload map cannot be null, unlike IdPayloadResult and PayloadResult.
 */
package app.result

class ValidatedPayloadResult(
    override val id: String?,
    val payload: Map<String, Any>,
): IdentifiedResult

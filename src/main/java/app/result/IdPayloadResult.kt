/*
 * IdentifiedResult that pairs an optional id with an optional string-keyed payload map.
 */
package app.result

class IdPayloadResult(
    override val id: String?,
    val payload: Map<String, Any>?,
): IdentifiedResult

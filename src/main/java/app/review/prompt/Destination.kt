/*
 * Models the targets of a prompt action as sealed variants that each hold a destination string.
 * Resource and typed variants carry extra fields.
 */
package app.review.prompt

import widget.Action

sealed class Destination(private val destination: String): Action {

    class RouteDestination(destination: String): Destination(destination)
    class UrlDestination(destination: String): Destination(destination)

    class ResourceDestination(destination: String, val resourceName: String): Destination(destination)

    class TypedDestination(destination: String, val type: String, val subType: String): Destination(destination)
}

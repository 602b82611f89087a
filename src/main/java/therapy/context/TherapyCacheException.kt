/*
 * Throwable that signals a missing or mismatched cached therapy context.
 */
package therapy.context

class TherapyCacheException(msg: String) : Throwable(msg)

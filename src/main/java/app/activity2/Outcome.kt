package app.activity2

/**
 * A record to be saved, wrapped by its kind; implemented by the wrappers of each record type.
 */
interface Outcome<R> {
    val record: R
}

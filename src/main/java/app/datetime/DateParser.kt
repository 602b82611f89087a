package app.datetime

/// Interface to parse date.
interface DateParser {
    /**
     * TimestampFormat and DateStyle return null rather than throwing on unparseable input.
     */
    fun parse(date: String): java.util.Date?

    /// Converts a `Date` instance into a `String` representation according to specified timestamp format.
    ///
    /// - Parameter date: The date value to be formatted into a string.
    /// - Returns: A `String` containing the formatted date.
    fun format(date: java.util.Date): String
}

/*
 * Wraps a nullable date string; two keys with the same string, or both null, compare equal.
 */
package app.alnoro

data class DateKey(val date: String?)

/*
 * Pairs a row title with its entry text and compares by value.
 */
package sysaro

data class AlnoRoCardRowParams(val title: String, val entry: String)

/*
 * Carries one card's zero-based position, behavior text, thoughts and emotions.
 */
package ixdalor

data class PersonalModelCardParams(
    val index: Int,
    val behavior: String,
    val thoughts: List<String>,
    val emotions: List<String>,
)

/*
 * Marks whether a form field must be filled or may stay empty.
 */
package login

enum class FieldRequirement {
    Required,
    Optional
}

/*
 * The personal-detail fields that a FocusChangeEvent can report.
 */
package login

enum class PersonalField {
    LastName,
    PhoneNumber,
    DateOfBirth
}

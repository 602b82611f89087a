/*
 * Boolean property keyed "dateOfBirth", used by both the change event and the validation-error
 * event.
 */
package analytics3

class DateOfBirthProperty(dobIsChanged: Boolean) : EventProperty("dateOfBirth", dobIsChanged)

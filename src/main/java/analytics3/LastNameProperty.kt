/*
 * Boolean property keyed "lastName", used by both the change event and the validation-error event.
 */
package analytics3

class LastNameProperty(lastNameIsChanged: Boolean) : EventProperty("lastName", lastNameIsChanged)

/*
 * Boolean property keyed "phone", used by both the change event and the validation-error event.
 */
package analytics3

class PhoneProperty(phoneIsChanged: Boolean) : EventProperty("phone", phoneIsChanged)

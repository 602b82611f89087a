/*
 * Reports which of three form fields failed validation under CreateMoreFieldsInputErrorEvent,
 * reusing the phone, lastName and dateOfBirth property keys.
 */
package analytics3

import analytics2.AnalyticsEvent2

class ValidationErrorEvent(
    phoneError: Boolean,
    dateOfBirthError: Boolean,
    lastNameError: Boolean)
    : AnalyticsEvent(AnalyticsEvent2.CreateMoreFieldsInputErrorEvent,
    listOf(
        PhoneProperty(phoneError),
        LastNameProperty(lastNameError),
        DateOfBirthProperty(dateOfBirthError)
    )
)

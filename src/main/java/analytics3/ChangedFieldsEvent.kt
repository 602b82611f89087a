/*
 * Reports which of three form fields changed, under CreateMoreFieldsInputsChangedEvent, as boolean
 * properties keyed phone, lastName and dateOfBirth.
 */
package analytics3

import analytics2.AnalyticsEvent2

class ChangedFieldsEvent(
    phoneChanged: Boolean,
    dateOfBirthChanged: Boolean,
    lastNameChanged: Boolean,
) : AnalyticsEvent(
    AnalyticsEvent2.CreateMoreFieldsInputsChangedEvent,
    listOf(
        PhoneProperty(phoneChanged),
        LastNameProperty(lastNameChanged),
        DateOfBirthProperty(dateOfBirthChanged)
    )
)

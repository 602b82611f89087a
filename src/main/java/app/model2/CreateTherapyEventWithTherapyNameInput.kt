package app.model2

import com.apollographql.apollo3.api.Optional

/** An input for creating a therapy event with a therapy name */
data class CreateTherapyEventWithTherapyNameInput(val clientMutationId: Optional<String?> = Optional.Absent, val therapyEvent: TherapyEventInput)

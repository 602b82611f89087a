package app.model2

import app.graphql.adapter.x_2

/** An input for creating a therapy event with a therapy name */
data class CreateTherapyEventWithTherapyNameInput(val clientMutationId: x_2<String?> = x_2.a_2, val therapyEvent: TherapyEventInput)

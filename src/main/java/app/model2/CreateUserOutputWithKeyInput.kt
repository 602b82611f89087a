package app.model2

import app.graphql.adapter.x_2

/** An input for creating a user output with a key */
data class CreateUserOutputWithKeyInput(val clientMutationId: x_2<String?> = x_2.a_2, val userOutput: UserOutputWithKey)

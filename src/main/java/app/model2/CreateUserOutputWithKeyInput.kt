package app.model2

import com.apollographql.apollo3.api.Optional

/** An input for creating a user output with a key */
data class CreateUserOutputWithKeyInput(val clientMutationId: Optional<String?> = Optional.Absent, val userOutput: UserOutputWithKey)

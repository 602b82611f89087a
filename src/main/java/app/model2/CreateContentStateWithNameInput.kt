package app.model2

import com.apollographql.apollo3.api.Optional

/** An input for creating a content state with a name */
data class CreateContentStateWithNameInput(val clientMutationId: Optional<String?> = Optional.Absent, val contentState: ContentStateWithNameInput)

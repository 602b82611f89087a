package app.model2

import app.graphql.adapter.x_2

/** An input for creating a content state with a name */
data class CreateContentStateWithNameInput(val clientMutationId: x_2<String?> = x_2.a_2, val contentState: ContentStateWithNameInput)

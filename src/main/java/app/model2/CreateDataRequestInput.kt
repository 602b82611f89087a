package app.model2

import app.graphql.adapter.x_2

/** An input for creating a data request */
data class CreateDataRequestInput(val type: x_2<DataRequestType?> = x_2.a_2)

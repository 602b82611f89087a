package app.model2

import com.apollographql.apollo3.api.Optional

/** An input for creating a data request */
data class CreateDataRequestInput(val type: Optional<DataRequestType?> = Optional.Absent)

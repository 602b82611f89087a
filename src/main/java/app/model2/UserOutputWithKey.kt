package app.model2

import com.apollographql.apollo3.api.Optional

/** A user output with a key and optional therapy name and version */
data class UserOutputWithKey(val therapyName: Optional<String?> = Optional.Absent, val therapyVersion: Optional<String?> = Optional.Absent, val key: String, val value: String)

package app.model2

import app.graphql.adapter.x_2

/** A user output with a key and optional therapy name and version */
data class UserOutputWithKey(val therapyName: x_2<String?> = x_2.a_2, val therapyVersion: x_2<String?> = x_2.a_2, val key: String, val value: String)

package app.model2

import com.apollographql.apollo3.api.Optional

/**
 * Only email must be given; every other field defaults to Optional.Absent.
 */
data class SignupInput(
		val email: String,
		val accessCode: Optional<String?> = Optional.Absent,
		val firstName: Optional<String?> = Optional.Absent,
		val lastName: Optional<String?> = Optional.Absent,
		val birthDate: Optional<String?> = Optional.Absent,
		val phone: Optional<String?> = Optional.Absent,
		val skipVerification: Optional<Boolean?> = Optional.Absent
		)

package app.model2

import app.graphql.adapter.x_2

/**
 * Only email must be given; every other field defaults to x_2.a_2.
 */
data class SignupInput(
		val email: String,
		val accessCode: x_2<String> = x_2.a_2,
		val firstName: x_2<String> = x_2.a_2,
		val lastName: x_2<String> = x_2.a_2,
		val birthDate: x_2<String> = x_2.a_2,
		val phone: x_2<String> = x_2.a_2,
		val skipVerification: x_2<Boolean> = x_2.a_2
		)

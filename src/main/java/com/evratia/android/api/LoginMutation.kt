package com.evratia.android.api

import app.api.adapters.LoginDataAdapter
import app.api.adapters.ActivityInputAdapter
import app.model2.LoginInput
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The response's challenge and login fields are both nullable, and nothing here ties either one to
 * isChallengeRequired, so readers null-check whichever one they use.
 */
data class LoginMutation(
    val input: LoginInput
) : com.apollographql.apollo3.api.Mutation<LoginMutation.Data> {
    // Operation id
    override fun id(): String = OPERATION_ID

    // GraphQL document
    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The input is the only variable and the document declares it as LoginInput!, so it is
        // always written.
        ActivityInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response data adapter
    override fun adapter(): Adapter<Data> = LoginDataAdapter.obj(false)

    data class Data(
        val login: Login
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Named Login1 because the nested login field would otherwise clash with this class's name.
     */
    data class Login(
        val challenge: Challenge?,
        val login: Login1?,
        val isChallengeRequired: Boolean,
        val username: String,
        val userProfile: UserProfile?
    )

    data class Challenge(
        val challengeName: String,
        val requiredAttributes: List<String>?,
        val session: String
    )

    data class Login1(
        val jwt: String,
        val expiresIn: Int,
        val refreshToken: String?,
        val sub: String?
    )

    /**
     * @param email Email of the user
     * @param firstName First name of the user
     * @param lastName Last name of the user
     * @param preferredName Preferred name of the user
     * @param preferredUsername Preferred username of the user
     * @param registeredAt Date of registration for the user
     * @param analyticsId Analytics id assigned to the user
     * @param assignedTherapies Assigned therapies associated with the user
     */
    data class UserProfile(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val preferredName: String?,
        val preferredUsername: String?,
        val registeredAt: Date?,
        val analyticsId: String?,
        val assignedTherapies: List<AssignedTherapy>?
    )

    /**
     * @param name Name of the assigned therapy
     * @param version Version of the assigned therapy
     */
    data class AssignedTherapy(
        val name: String,
        val version: String
    )

    companion object {
        /**
         * This is a fixed constant that is not computed from document, so editing the document
         * leaves it unchanged.
         */
        const val OPERATION_ID: String =
                "622e5e80fb81a3c66dd8bf5a4bb6851e8dd039f696b2324a57ac4fa95d258c5a"

        /**
         * This is a getter, so the string is rebuilt on every access. Each field selected here
         * matches a property of the nested data classes, so adding or removing a field means
         * changing both. The backslash before $ stops Kotlin from reading $input as a string
         * template.
         */
        val document: String
      get() = "mutation " +
          "login" +
          "(\$input: LoginInput!)" +
          " { " +
          "login(input: \$input) " +
          "{ " +
          "challenge " +
          "{ " +
          "challengeName " +
          "requiredAttributes " +
          "session " +
          "} " +
          "login " +
          "{ " +
          "jwt " +
          "expiresIn " +
          "refreshToken " +
          "sub " +
          "} " +
          "isChallengeRequired " +
          "username " +
          "userProfile " +
          "{ " +
          "email " +
          "firstName " +
          "lastName " +
          "preferredName " +
          "preferredUsername " +
          "registeredAt " +
          "analyticsId " +
          "assignedTherapies " +
          "{ " +
          "name " +
          "version " +
          "} " +
          "} " +
          "} " +
          "}"

        /**
         * Must match the operation name that follows "mutation" in document.
         */
        const val OPERATION_NAME: String = "login"
    }
}

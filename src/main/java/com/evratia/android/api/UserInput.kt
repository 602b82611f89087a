/*
 * Sends a RefreshTokenInput as an Apollo Kotlin mutation and models its reply. UserInputAdapter
 * writes the variables from this operation, and RefreshTokenQueryAdapter reads the reply into
 * RefreshTokenData, which wraps one RefreshTokenPayload. That payload joins an optional
 * AuthChallenge and an optional LoginResult with an isChallengeRequired flag, a username and an
 * optional UserProfile. The profile's assignedTherapies list holds AssignedTherapy2 entries. Each
 * class compares and hashes by all of its fields, nulls included, so two replies with identical
 * content yield equal objects.
 */
package com.evratia.android.api

import app.api.adapters.RefreshTokenQueryAdapter
import app.api.adapters.UserInputAdapter
import app.model2.RefreshTokenInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class UserInput(val input: RefreshTokenInput) : com.apollographql.apollo3.api.Mutation<UserInput.RefreshTokenData> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variable writing is delegated to UserInputAdapter, which gets this operation and so
        // reads input from it.
        UserInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<RefreshTokenData> {
        // obj() wraps RefreshTokenQueryAdapter so it also consumes the JSON object that holds the
        // refreshToken field.
        return RefreshTokenQueryAdapter.obj()
    }

    override fun id(): String {
        // Identical to OPERATION_ID below; the string appears twice, so a change must be made in
        // both places.
        return "cc41ee3c0dc4797cf8cbbbb33bb8f1e2a77b680944c44231025ddb105efdd588"
    }

    override fun document(): String {
        // Returns the full document text from the companion, not the hash that id() returns.
        return RefreshTokenDocument.document()
    }

    /**
     * Compares input only, consistent with hashCode, which returns input.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UserInput) {
            return false
        }
        if (input != other.input) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun name(): String {
        // Same text as OPERATION_NAME and as the operation name inside the document string.
        return "refreshToken"
    }

    /**
     * Declares the response root as a data field typed Mutation, with no nested selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun toString(): String {
        return "RefreshTokenMutation(input=$input)"
    }

    /**
     * The companion's name, RefreshTokenDocument, is how document() above reaches it; its
     * constants are readable without an instance.
     */
    companion object RefreshTokenDocument {
        const val OPERATION_ID = "cc41ee3c0dc4797cf8cbbbb33bb8f1e2a77b680944c44231025ddb105efdd588"

        const val OPERATION_NAME = "refreshToken"

        fun document(): String {
            // Backslashes keep $input from being a Kotlin string template; the nested selection
            // sets line up with the fields of RefreshTokenPayload, AuthChallenge, LoginResult,
            // UserProfile and AssignedTherapy2.
            return "mutation refreshToken(\$input: RefreshTokenInput!) { refreshToken(input: \$input) { challenge { challengeName requiredAttributes session } login { jwt expiresIn refreshToken sub } isChallengeRequired username userProfile { email firstName lastName preferredName preferredUsername registeredAt analyticsId assignedTherapies { name version } } } }"
        }
    }

    /**
     * refreshToken is non-null, so every parsed RefreshTokenData carries a payload; equals and
     * hashCode defer to it.
     */
    class RefreshTokenData(val refreshToken: RefreshTokenPayload) : com.apollographql.apollo3.api.Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is RefreshTokenData) {
                return false
            }
            if (refreshToken != other.refreshToken) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return refreshToken.hashCode()
        }

        override fun toString(): String {
            return "Data(refreshToken=$refreshToken)"
        }
    }

    /**
     * Nothing here links isChallengeRequired to whether challenge or login is present, so callers
     * must null-check both themselves; only isChallengeRequired and username are always set.
     */
    class RefreshTokenPayload(
            val challenge: AuthChallenge?,
            val login: LoginResult?,
            val isChallengeRequired: Boolean,
            val username: String,
            val userProfile: UserProfile?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is RefreshTokenPayload) {
                return false
            }
            if (challenge != other.challenge) {
                return false
            }
            if (login != other.login) {
                return false
            }
            if (isChallengeRequired != other.isChallengeRequired) {
                return false
            }
            if (username != other.username) {
                return false
            }
            if (userProfile != other.userProfile) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Nulls add 0 and the flag adds 1 or 0: with challenge, login and userProfile null,
            // the result is 31*username.hashCode() when isChallengeRequired is false and 961 +
            // 31*username.hashCode() when it is true, with overflow wrapping silently.
            var result = challenge?.hashCode() ?: 0
            result = result * 31 + (login?.hashCode() ?: 0)
            result = result * 31 + (if (isChallengeRequired) 1 else 0)
            result = result * 31 + username.hashCode()
            result = result * 31 + (userProfile?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RefreshToken(challenge=$challenge, login=$login, isChallengeRequired=$isChallengeRequired, username=$username, userProfile=$userProfile)"
        }
    }

    /**
     * challengeName and session are required, while requiredAttributes may be null.
     */
    class AuthChallenge(
            val challengeName: String,
            val requiredAttributes: List<String>?,
            val session: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is AuthChallenge) {
                return false
            }
            if (challengeName != other.challengeName) {
                return false
            }
            if (requiredAttributes != other.requiredAttributes) {
                return false
            }
            if (session != other.session) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = challengeName.hashCode()
            // A null list adds 0 but an empty list hashes to 1, so null and emptyList() give
            // different hashes and also compare unequal in equals.
            result = result * 31 + (requiredAttributes?.hashCode() ?: 0)
            result = result * 31 + session.hashCode()
            return result
        }

        override fun toString(): String {
            return "Challenge(challengeName=$challengeName, requiredAttributes=$requiredAttributes, session=$session)"
        }
    }

    /**
     * jwt and expiresIn are always present; refreshToken and sub may be null and are compared and
     * hashed as such.
     */
    class LoginResult(
            val jwt: String,
            val expiresIn: Int,
            val refreshToken: String?,
            val sub: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is LoginResult) {
                return false
            }
            if (jwt != other.jwt) {
                return false
            }
            if (expiresIn != other.expiresIn) {
                return false
            }
            if (refreshToken != other.refreshToken) {
                return false
            }
            if (sub != other.sub) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = jwt.hashCode()
            // Int.hashCode() is the value itself, so expiresIn feeds in unchanged; for example,
            // 3600 adds exactly 3600 before the next multiply.
            result = result * 31 + expiresIn.hashCode()
            result = result * 31 + (refreshToken?.hashCode() ?: 0)
            result = result * 31 + (sub?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Login(jwt=$jwt, expiresIn=$expiresIn, refreshToken=$refreshToken, sub=$sub)"
        }
    }

    /**
     * Every field is nullable, so a profile with all fields missing still constructs and hashes to
     * 0.
     */
    class UserProfile(
            val email: String?,
            val firstName: String?,
            val lastName: String?,
            val preferredName: String?,
            val preferredUsername: String?,
            val registeredAt: Date?,
            val analyticsId: String?,
            val assignedTherapies: List<AssignedTherapy2?>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is UserProfile) {
                return false
            }
            if (email != other.email) {
                return false
            }
            if (firstName != other.firstName) {
                return false
            }
            if (lastName != other.lastName) {
                return false
            }
            if (preferredName != other.preferredName) {
                return false
            }
            if (preferredUsername != other.preferredUsername) {
                return false
            }
            // java.util.Date equality compares the millisecond instant, so separate Date objects
            // for the same moment are equal.
            if (registeredAt != other.registeredAt) {
                return false
            }
            if (analyticsId != other.analyticsId) {
                return false
            }
            // List equality goes element by element in order, and null entries are allowed inside
            // the list and match other nulls.
            if (assignedTherapies != other.assignedTherapies) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = email?.hashCode() ?: 0
            result = result * 31 + (firstName?.hashCode() ?: 0)
            result = result * 31 + (lastName?.hashCode() ?: 0)
            result = result * 31 + (preferredName?.hashCode() ?: 0)
            result = result * 31 + (preferredUsername?.hashCode() ?: 0)
            result = result * 31 + (registeredAt?.hashCode() ?: 0)
            result = result * 31 + (analyticsId?.hashCode() ?: 0)
            result = result * 31 + (assignedTherapies?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserProfile(email=$email, firstName=$firstName, lastName=$lastName, preferredName=$preferredName, preferredUsername=$preferredUsername, registeredAt=$registeredAt, analyticsId=$analyticsId, assignedTherapies=$assignedTherapies)"
        }
    }

    /**
     * Both fields are required, so a therapy entry exists only with name and version; missing
     * entries may appear as nulls in the list itself.
     */
    class AssignedTherapy2(
        val name: String,
        val version: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is AssignedTherapy2) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (version != other.version) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Result is 31*name.hashCode() + version.hashCode(), so swapping name and version
            // generally changes the hash.
            var result = name.hashCode()
            result = result * 31 + version.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints the label AssignedTherapy without the 2, just as AuthChallenge and
            // RefreshTokenPayload print Challenge and RefreshToken, so logs show these labels.
            return "AssignedTherapy(name=$name, version=$version)"
        }
    }
}

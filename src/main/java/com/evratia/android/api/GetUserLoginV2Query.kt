/*
 * Describes one GraphQL query for the Apollo Kotlin runtime. It holds a GetUserLoginInputV2,
 * passes variable writing to SubmitInputAdapter and response parsing to UserLoginQueryAdapter, and
 * takes its operation text and id from its companion object. The parsed response is a tree of
 * immutable holders: GetUserLoginV2Data wraps one GetUserLoginV2Payload, which may hold a
 * LoginToken and a UserProfile, and the profile may hold a list of AssignedTherapy entries. Each
 * holder compares and hashes over all of its fields, and the selection in getDocument() names the
 * same fields these classes store.
 */
package com.evratia.android.api

import app.api.adapters.SubmitInputAdapter
import app.api.adapters.UserLoginQueryAdapter
import app.model2.GetUserLoginInputV2
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class GetUserLoginV2Query(input:GetUserLoginInputV2) : com.apollographql.apollo3.api.Query<GetUserLoginV2Query.GetUserLoginV2Data> {
  val input: GetUserLoginInputV2
  init {
    this.input = input
  }

  fun input(): GetUserLoginInputV2 = input

  /**
   * Passes the whole query object, not only input, to SubmitInputAdapter, which writes the request
   * variables into the given JsonWriter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = SubmitInputAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Wraps UserLoginQueryAdapter as an object adapter with buffering turned off, and that adapter
   * builds the GetUserLoginV2Data tree from the response.
   */
  override fun adapter(): Adapter<GetUserLoginV2Data> = UserLoginQueryAdapter.obj(false)

  /**
   * The id is the same constant for every instance, whatever the input, because it identifies the
   * operation text and not the variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = getDocument()

  /**
   * Equality rests on input alone, so two queries built from equal inputs count as the same key in
   * sets and maps.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetUserLoginV2Query) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Hashes input alone, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  /**
   * Returns a literal that holds the same text as OPERATION_NAME, so renaming the operation means
   * changing both.
   */
  override fun name(): String = "getUserLogin_V2"

  /**
   * Builds only the root "data" field of type Query with no sub-selections; the selected fields
   * come from the document text and the adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun toString(): String = "GetUserLogin_V2Query(input=$input)"

  class GetUserLoginV2Data(getUserLogin_V2:GetUserLoginV2Payload) : com.apollographql.apollo3.api.Query.Data {
    val getUserLogin_V2:GetUserLoginV2Payload

    init {
      this.getUserLogin_V2 = getUserLogin_V2
    }

    fun getUserLogin_V2(): GetUserLoginV2Payload = getUserLogin_V2

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetUserLoginV2Data) return false
      if (getUserLogin_V2 != other.getUserLogin_V2) return false
      return true
    }

    override fun hashCode(): Int {
      var result = getUserLogin_V2.hashCode()
      return result
    }

    override fun toString(): String = "Data(getUserLogin_V2=$getUserLogin_V2)"
  }

  /**
   * username is required, while login and userProfile may each be absent in a response.
   */
  class GetUserLoginV2Payload(login:LoginToken?, username: kotlin.String, userProfile:UserProfile?) {
    val login:LoginToken?

    val username: kotlin.String

    val userProfile:UserProfile?

    init {
      this.login = login
      this.username = username
      this.userProfile = userProfile
    }

    fun login(): LoginToken? = login

    fun username(): kotlin.String = username

    fun userProfile(): UserProfile? = userProfile

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetUserLoginV2Payload) return false
      if (login != other.login) return false
      if (username != other.username) return false
      if (userProfile != other.userProfile) return false
      return true
    }

    override fun hashCode(): Int {
      // Kotlin's hashCode on a nullable value gives 0 for null, so a payload with no login and no
      // profile, username "a", hashes to 31 * 97 = 3007.
      var result = login.hashCode()
      result = 31 * result + username.hashCode()
      result = 31 * result + userProfile.hashCode()
      return result
    }

    override fun toString(): String = "GetUserLogin_V2(login=$login, username=$username, userProfile=$userProfile)"
  }

  /**
   * Only jwt and expiresIn are required; refreshToken and sub may be null.
   */
  class LoginToken(jwt: kotlin.String, refreshToken: kotlin.String?, sub: kotlin.String?,
      expiresIn: kotlin.Int) {
    val jwt: kotlin.String

    val refreshToken: kotlin.String?

    val sub: kotlin.String?

    val expiresIn: kotlin.Int

    init {
      this.jwt = jwt
      this.refreshToken = refreshToken
      this.sub = sub
      this.expiresIn = expiresIn
    }

    fun jwt(): kotlin.String = jwt

    fun refreshToken(): kotlin.String? = refreshToken

    fun sub(): kotlin.String? = sub

    fun expiresIn(): kotlin.Int = expiresIn

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginToken) return false
      if (jwt != other.jwt) return false
      if (refreshToken != other.refreshToken) return false
      if (sub != other.sub) return false
      if (expiresIn != other.expiresIn) return false
      return true
    }

    override fun hashCode(): Int {
      var result = jwt.hashCode()
      result = 31 * result + refreshToken.hashCode()
      result = 31 * result + sub.hashCode()
      // Integer.hashCode returns the int itself, so an expiresIn of 3600 adds 3600 here.
      result = 31 * result + Integer.hashCode(expiresIn)
      return result
    }

    override fun toString(): String = "Login(jwt=$jwt, refreshToken=$refreshToken, sub=$sub, expiresIn=$expiresIn)"
  }

  /**
   * Every field is nullable, so a profile with nothing filled in is still valid.
   */
  class UserProfile(firstName: kotlin.String?, lastName: kotlin.String?, analyticsId: kotlin.String?,
      assignedTherapies: List<AssignedTherapy>?, registeredAt: Date?, createdAt: Date?) {
    val firstName: kotlin.String?

    val lastName: kotlin.String?

    val analyticsId: kotlin.String?

    val assignedTherapies: List<AssignedTherapy>?

    val registeredAt: Date?

    val createdAt: Date?

    init {
      this.firstName = firstName
      this.lastName = lastName
      this.analyticsId = analyticsId
      this.assignedTherapies = assignedTherapies
      this.registeredAt = registeredAt
      this.createdAt = createdAt
    }

    fun firstName(): kotlin.String? = firstName

    fun lastName(): kotlin.String? = lastName

    fun analyticsId(): kotlin.String? = analyticsId

    fun assignedTherapies(): List<AssignedTherapy>? = assignedTherapies

    fun registeredAt(): Date? = registeredAt

    fun createdAt(): Date? = createdAt

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserProfile) return false
      if (firstName != other.firstName) return false
      if (lastName != other.lastName) return false
      if (analyticsId != other.analyticsId) return false
      // List equality compares element by element in order, so the same therapies in another
      // order, or with a duplicate, make the profiles unequal.
      if (assignedTherapies != other.assignedTherapies) return false
      if (registeredAt != other.registeredAt) return false
      if (createdAt != other.createdAt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = firstName.hashCode()
      result = 31 * result + lastName.hashCode()
      result = 31 * result + analyticsId.hashCode()
      // A null list adds 0 here, while an empty list adds 1, so the two cases hash differently.
      result = 31 * result + assignedTherapies.hashCode()
      result = 31 * result + registeredAt.hashCode()
      result = 31 * result + createdAt.hashCode()
      return result
    }

    override fun toString(): String = "UserProfile(firstName=$firstName, lastName=$lastName, analyticsId=$analyticsId, assignedTherapies=$assignedTherapies, registeredAt=$registeredAt, createdAt=$createdAt)"
  }

  class AssignedTherapy(name: kotlin.String, version: kotlin.String) {
    val name: kotlin.String

    val version: kotlin.String

    init {
      this.name = name
      this.version = version
    }

    fun name(): kotlin.String = name

    fun version(): kotlin.String = version

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AssignedTherapy) return false
      if (name != other.name) return false
      if (version != other.version) return false
      return true
    }

    /**
     * Worked example: name "a" (97) and version "b" (98) give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + version.hashCode()
      return result
    }

    override fun toString(): String = "AssignedTherapy(name=$name, version=$version)"
  }

  companion object {
    /**
     * id() returns this value and document() returns getDocument(), and both are kept next to
     * OPERATION_NAME for this one operation.
     */
    const val OPERATION_ID: String = "cc3a3e2313b08f305244d3b77479c2c864964d0fb09897ecfa035e0ad74250fe"

    /**
     * Holds the same text as the literal returned by name().
     */
    const val OPERATION_NAME: String = "getUserLogin_V2"

    /**
     * ${'$'} produces a literal dollar sign so Kotlin does not interpolate it; the query declares
     * one non-null variable, input, of type GetUserLoginInput_V2.
     */
    fun getDocument(): String = "query getUserLogin_V2(${'$'}input: GetUserLoginInput_V2!) { getUserLogin_V2(input: ${'$'}input) { login { jwt refreshToken sub expiresIn } username userProfile { firstName lastName analyticsId assignedTherapies { name version } registeredAt createdAt } } }"
  }
}

/*
 * Converts LoggedInUserInfo to and from a JSON object with ten keys using Moshi. fromJson reads
 * the keys in any order into locals and requires authToken and expiresIn. It also records in a
 * bitmask which of four optional keys were seen. When all four appear it calls the constructor
 * directly. Otherwise it looks up Kotlin's default-argument constructor once, caches it in
 * constructorRef, and passes the mask so absent parameters take their defaults.
 */
package com.evratia.android.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Auto generated JSON Adapter class for LoggedInUserInfo
 */
@Suppress("unused")
class LoggedInUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoggedInUserInfo>() {

    /**
     * Default-argument constructor, looked up on the first read that lacks an optional key and
     * reused after that; it is volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<LoggedInUserInfo>? = null

    /**
     * Key order fixes the indexes that selectName returns, so the when branches in fromJson depend
     * on it; index 9, "registeredAt", fills registeredAtString.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "lastName", "analyticsID", "authToken", "refreshToken",
        "expiresIn", "sub", "email", "assignedTherapies", "registeredAt"
    )

    /**
     * Shared by every nullable string key; the "firstName" argument only labels the adapter in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "firstName"
    )

    private val authTokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "authToken"
    )

    private val expiresInAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "expiresIn"
    )

    /**
     * The parameterized List<AssignedTherapy> type makes moshi supply a collection adapter whose
     * elements use AssignedTherapy's adapter; it serves the "assignedTherapies" key.
     */
    private val assignedTherapyListAdapter: JsonAdapter<List<AssignedTherapy>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, AssignedTherapy::class.java
            ), emptySet(), "assignedTherapyList"
        )

    override fun fromJson(reader: JsonReader): LoggedInUserInfo {
        // Starts with all 32 bits set; each optional key that is read clears its parameter's bit,
        // so any bit still set later asks the default-argument constructor to use that parameter's
        // default.
        var mask = -1

        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var analyticsID: String? = null
        var authToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        var sub: String? = null
        var email: String? = null
        var assignedTherapyList: List<AssignedTherapy>? = null
        var registeredAtJson: String? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options; both its name and its value are skipped, so
            // unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    analyticsID = stringAdapter.fromJson(reader)
                    // Clears bit 2, the third parameter: -1 becomes 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit JSON null fails here with unexpectedNull; a key that never
                    // appears is caught later by missingProperty.
                    authToken = authTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                }
                4 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                }
                5 -> {
                    expiresIn = expiresInAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                }
                6 -> {
                    sub = stringAdapter.fromJson(reader)
                }
                7 -> {
                    email = stringAdapter.fromJson(reader)
                    // Bits 7, 8 and 9 mark email, assignedTherapyList and registeredAtString as
                    // supplied, in the same way as bit 2.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    assignedTherapyList = assignedTherapyListAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    registeredAtJson = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc7b is -1 with bits 2, 7, 8 and 9 cleared, meaning all four optional keys were
        // read, even if their values were null.
        if (mask == 0xfffffc7b.toInt()) {
            // Every optional JSON property was present; the remaining parameters keep their defaults
            return LoggedInUserInfo(
                firstName = firstName,
                lastName = lastName,
                analyticsId = analyticsID,
                authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
                refreshToken = refreshToken,
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
                sub = sub,
                email = email,
                assignedTherapyList = assignedTherapyList,
                registeredAtString = registeredAtJson
            )
        }

        // The parameter list holds the thirteen constructor parameters, the last three of which
        // are not read from JSON, then the int mask and the marker type that selects the
        // default-argument constructor.
        val localConstructorRef = constructorRef ?: LoggedInUserInfo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Date::class.java,
            Date::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The three nulls fill parameters 11 to 13, whose mask bits 10 to 12 stay set so their
        // defaults apply; for example, a missing "email" key leaves bit 7 set and email takes its
        // default too.
        return localConstructorRef.newInstance(
            firstName,
            lastName,
            analyticsID,
            authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            refreshToken,
            expiresIn?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
            sub,
            email,
            assignedTherapyList,
            registeredAtJson,
            null,
            null,
            null,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, info: LoggedInUserInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field, null ones included, goes to its adapter under the same names that options
        // reads, so the output parses back through fromJson.
        writer.beginObject()

        writer.name("firstName")
        stringAdapter.toJson(writer, info.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, info.lastName)

        writer.name("analyticsID")
        stringAdapter.toJson(writer, info.analyticsId)

        writer.name("authToken")
        authTokenAdapter.toJson(writer, info.authToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, info.refreshToken)

        writer.name("expiresIn")
        expiresInAdapter.toJson(writer, info.expiresIn)

        writer.name("sub")
        stringAdapter.toJson(writer, info.sub)

        writer.name("email")
        stringAdapter.toJson(writer, info.email)

        writer.name("assignedTherapies")
        assignedTherapyListAdapter.toJson(writer, info.assignedTherapyList)

        writer.name("registeredAt")
        stringAdapter.toJson(writer, info.registeredAtString)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length of "GeneratedJsonAdapter(LoggedInUserInfo)": 21 + 16 + 1
        // characters.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("LoggedInUserInfo").append(')')
        return sb.toString()
    }
}

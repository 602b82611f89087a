/*
 * Adds a hashed registration-token header only to requests whose Apollo operation header names
 * upsertDeviceIdentification; every other request passes through with its headers unchanged.
 */
package network.interceptor

import android.util.Log
import app.core.livedata.hmacSha256Base64
import app.therapy3.TherapyPreferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(private val userState: TherapyPreferences) : Interceptor {

    private val registrationTokenHeader = "X-APP-HASHED-REGISTRATION-TOKEN"

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing operation header becomes an empty string, which matches no branch below.
        val operationName = chain.request()
            .header(name = "X-APOLLO-OPERATION-NAME") ?: ""

        val requestBuilder: Request.Builder = chain.request().newBuilder()

        when(operationName) {
            "upsertDeviceIdentification" -> {
                requestBuilder.addHeader(
                    registrationTokenHeader,
                    userState.timeZone?.hmacSha256Base64("FCM_HASH_KEY_PLACEHOLDER")
                        .toString()
                )
                Log.d("API-Interceptor", "${requestBuilder.build().headers.names()}")
            }
        }
        // The request is rebuilt and logged whether or not a header was added.
        val request = requestBuilder.build()
        Log.d("API-Interceptor", request.body?.toString() ?: "")
        return chain.proceed(request)
    }

    companion object
}

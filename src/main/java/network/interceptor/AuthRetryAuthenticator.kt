/*
 * OkHttp calls an Authenticator when a response demands credentials. Returning a rebuilt request
 * retries the call, and returning null hands the caller the failed response. The retry count
 * travels in a request header, so each retried request carries its count forward to the next call.
 */
package network.interceptor

import app.therapy3.TherapyPreferences
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Retries a rejected request that carried an Authorization header with the current
 * session token, while its retry count is below three. Branch "A" is sent when the
 * token changed while waiting for the lock, branch "B" otherwise.
 */
class AuthRetryAuthenticator @javax.inject.Inject constructor(private val userStateModule: Provider<TherapyPreferences>) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // With no session, nothing is retried. This read happens before the lock, so comparing it
        // with the read inside the lock shows whether another thread changed the token in the
        // meantime.
        val originalSessionId = userStateModule.get().sessionId ?: return null
        return synchronized(this) {
            val latestSessionId = userStateModule.get().sessionId
            // A missing header counts as 0, and a non-numeric one throws NumberFormatException.
            // For example, a request sent with 2 is retried with 3, and the next rejection of that
            // request stops here.
            val retryCount = response.request.header("X-EVRATIA-RETRY-COUNT")?.toInt() ?: 0
            if (response.request.header("Authorization") != null && retryCount < 3) {
                if (latestSessionId == originalSessionId) {
                    // The session is read again, and if it was cleared after the check, no retry
                    // is sent.
                    val sessionId = userStateModule.get().sessionId ?: return null
                    response.request.newBuilder()
                        .removeHeader("Authorization").addHeader("Authorization", "Bearer $sessionId")
                        .removeHeader("X-EVRATIA-RETRY-COUNT").addHeader("X-EVRATIA-RETRY-COUNT", (retryCount + 1).toString())
                        .removeHeader("X-EVRATIA-RETRY-BRANCH").addHeader("X-EVRATIA-RETRY-BRANCH", "B")
                        .build()
                } else {
                    response.request.newBuilder()
                        .removeHeader("Authorization").addHeader("Authorization", "Bearer $latestSessionId")
                        .removeHeader("X-EVRATIA-RETRY-COUNT").addHeader("X-EVRATIA-RETRY-COUNT", (retryCount + 1).toString())
                        .removeHeader("X-EVRATIA-RETRY-BRANCH").addHeader("X-EVRATIA-RETRY-BRANCH", "A")
                        .build()
                }
            } else {
                null
            }
        }
    }

    companion object
}

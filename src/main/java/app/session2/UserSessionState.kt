/*
 * Whether a user is logged in, with that user's info when so.
 */
package app.session2

import com.evratia.android.core.model.LoggedInUserInfo

sealed class UserSessionState {
    class LoggedIn(val userInfo: LoggedInUserInfo) : UserSessionState()
    object LoggedOut : UserSessionState()
}

/*
 * Pairs a therapy session state with logged-in user info in one immutable value.
 */
package app.calendar

import app.alnoro.TherapySession
import com.evratia.android.core.model.LoggedInUserInfo

data class AppStartupModel(val therapyState: TherapySession, val currentUser: LoggedInUserInfo)

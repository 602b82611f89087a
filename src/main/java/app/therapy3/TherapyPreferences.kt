/*
 * Declares the contract for stored user, session and therapy settings, leaving storage to
 * implementations. Most members are read-write, while isOnboardingComplete, displayName and
 * syncQueue are read-only.
 */
package app.therapy3

import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.Observable

/**
 * Stored user and app preferences.
 */
interface TherapyPreferences {
    var userEmail: String

    var userName: String

    var userId: String

    var sessionId: String

    var currentTherapyId: String

    var sessionCount: Int?

    var authToken: String

    var refreshToken: String

    var language: String

    var timeZone: String

    var countryCode: String?

    var selectedGoals: List<String>

    var assignedTherapy: AssignedTherapy

    var isReminderEnabled: Boolean

    var isNotificationsEnabled: Boolean

    var isFirstLaunch: Boolean

    val isOnboardingComplete: Boolean

    val displayName: String

    var phoneNumber: String

    var reminderTime: String?

    var isSyncPending: Boolean

    /**
     * An RxJava Observable of strings, so callers subscribe to it rather than read a single value.
     */
    val syncQueue: Observable<String>

    /**
     * Clears all stored preferences.
     */
    fun clear()

    fun setSessionToken(sessionToken: String)

    fun setTherapyName(therapyName: String)
}

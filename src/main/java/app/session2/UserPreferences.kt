/*
 * Implements TherapyPreferences over two SharedPreferences stores: credentials and identity go to
 * the encrypted store, while therapy, locale, flags and counts go to the plain one. Most
 * properties are delegates keyed by the Kotlin property name, so renaming a property leaves its
 * stored value unread. Every write uses apply, so the change is visible in memory at once and
 * reaches disk later. Setting the reminder time also feeds a BehaviorSubject that syncQueue
 * replays.
 */
package app.session2

import android.content.SharedPreferences
import app.therapy3.TherapyPreferences
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The stored preferences: credentials and identity in the encrypted store, the rest in the plain one.
 * The full name is kept as authToken and the subject as refreshToken, where LoggedInUserInfo reads them.
 */
class UserPreferences(
    private val encrypted: SharedPreferences,
    private val plain: SharedPreferences,
) : TherapyPreferences {

    /**
     * A delegate over the given store; an absent key reads as the empty string, so callers never
     * see null.
     */
    private fun string(prefs: SharedPreferences) = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(property.name, "") ?: ""
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = prefs.edit().putString(property.name, value).apply()
    }

    /**
     * A nullable string in the plain store; setting null makes putString remove the key, so the
     * getter returns null again.
     */
    private fun optString() = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = plain.getString(property.name, null)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = plain.edit().putString(property.name, value).apply()
    }

    /**
     * A boolean in the plain store that returns default while the key is absent, so isFirstLaunch
     * reads true until it is first written.
     */
    private fun flag(default: Boolean = false) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = plain.getBoolean(property.name, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = plain.edit().putBoolean(property.name, value).apply()
    }

    override var userEmail by string(encrypted)
    override var userName by string(encrypted)
    override var userId by string(encrypted)
    override var sessionId by string(encrypted)
    override var currentTherapyId by string(plain)
    override var authToken by string(encrypted)
    override var refreshToken by string(encrypted)
    override var language by string(plain)
    override var timeZone by string(plain)
    override var countryCode by optString()
    override var phoneNumber by string(encrypted)
    override var isReminderEnabled by flag()
    override var isNotificationsEnabled by flag()
    override var isFirstLaunch by flag(true)
    override var isSyncPending by flag()
    override val isOnboardingComplete by flag()

    /**
     * contains decides whether the value is null, so a stored 0 still reads as 0; setting null
     * removes the key.
     */
    override var sessionCount: Int?
        get() = if (plain.contains("sessionCount")) plain.getInt("sessionCount", 0) else null
        set(value) = plain.edit().apply { if (value == null) remove("sessionCount") else putInt("sessionCount", value) }.apply()

    /**
     * Stored as a string set, so duplicates collapse and the order read back is not guaranteed; an
     * absent key reads as an empty list.
     */
    override var selectedGoals: List<String>
        get() = plain.getStringSet("selectedGoals", null)?.toList() ?: emptyList()
        set(value) = plain.edit().putStringSet("selectedGoals", value.toSet()).apply()

    /**
     * Falls back to UnknownTherapy when AssignedTherapy.create returns null; a missing name or
     * version is passed in as an empty string.
     */
    override var assignedTherapy: AssignedTherapy
        get() = AssignedTherapy.create(plain.getString("therapyName", "") ?: "", plain.getString("therapyVersion", "") ?: "")
            ?: AssignedTherapy.UnknownTherapy
        set(value) = plain.edit().putString("therapyName", value.name).putString("therapyVersion", value.version).apply()

    private val reminderTimes = BehaviorSubject.create<String>()

    override var reminderTime: String?
        get() = plain.getString("reminderTime", null)
        set(value) {
            plain.edit().putString("reminderTime", value).apply()
            // Only non-null times are emitted; setting null clears the stored value but sends
            // nothing to syncQueue's subscribers.
            value?.let(reminderTimes::onNext)
        }

    /** The reminder time: the stored one first, then each one set. */
    override val syncQueue: Observable<String>
        get() = Observable.defer { reminderTime?.let { reminderTimes.startWithItem(it) } ?: reminderTimes }

    override val displayName: String
        get() = authToken

    override fun clear() {
        encrypted.edit().clear().apply()
        plain.edit().clear().apply()
    }

    override fun setSessionToken(sessionToken: String) {
        authToken = sessionToken
    }

    override fun setTherapyName(therapyName: String) {
        refreshToken = therapyName
    }
}

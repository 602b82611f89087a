/*
 * Reads mock-mode settings from SharedPreferences: the raw mock therapy JSON, and the therapy
 * chosen by a stored name and version, which default to ibs-m3-therapy and 0.82.0 when unset.
 */
package app.config

import android.content.SharedPreferences
import app.therapy3.TherapyPreferences as UserState
import javax.inject.Inject

class TherapyPreferences @Inject constructor(private val sharedPreferences: SharedPreferences, private val userState: UserState) {
    fun getMockTherapyJson(): String {
        return sharedPreferences.getString("mockTherapyJson", "").toString()
    }

    fun getMockTherapy(): Therapy {
        return Therapy.findTherapy(sharedPreferences.getString("mockTherapyName", "ibs-m3-therapy") ?: "ibs-m3-therapy", sharedPreferences.getString("mockTherapyVersion", "0.82.0") ?: "0.82.0")
    }
}

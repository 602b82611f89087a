/*
 * Builds an immutable settings snapshot from a SettingsInfoResponse. The raw configuration JSON is
 * parsed into a SettingsLayoutContext and the days-to-expiration count is clamped at zero. The
 * other response fields are copied through, alongside a therapy version supplied by the caller.
 */
package app.mimevik

import app.layout.context.SettingsLayoutContext
import app.therapy.model.SettingsInfoResponse
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.api.model.profile.SettingsContent
import com.evratia.android.api.model.settings.SettingsConfig
import eldarex.FillStatus
import java.util.Date

class MimeVik(
    val configuration: SettingsLayoutContext?,
    val subscriptionStartDate: Date?,
    val subscriptionExpirationDate: Date?,
    val numberOfDaysToExpiration: Int,
    val isTherapyCompleted: Boolean,
    val prescriptionStatus: FillStatus,
    val therapyVersion: String
) {
    companion object {
        /**
         * Both parses fall back to "{}" when their input string is null, and a null SettingsConfig
         * yields empty content, so a missing configuration still produces a layout context rather
         * than a null one.
         */
        fun create(settingsInfoResponse: SettingsInfoResponse, therapyVersion: String): MimeVik {
            val startStr = settingsInfoResponse.subscriptionStartDate
            val endStr = settingsInfoResponse.subscriptionExpirationDate
            val completed = settingsInfoResponse.isTherapyCompleted
            val status = settingsInfoResponse.prescriptionStatus
            val rawDays = settingsInfoResponse.numberOfDaysToExpiration
            val settingsConfig: SettingsConfig? = SettingsConfig.fromJson(settingsInfoResponse.configuration ?: "{}")
            val context: ContextParams? = ContextParams.fromJsonString(settingsConfig?.context ?: "{}")
            val content: SettingsContent = settingsConfig?.content ?: SettingsContent(listOf())
            val configuration = SettingsLayoutContext(content, context)

            // Negative counts become zero: -3 gives 0, while 5 stays 5.
            val days: Int = if (rawDays < 0) 0 else rawDays
            return MimeVik(
                configuration,
                startStr,
                endStr,
                days,
                isTherapyCompleted = completed,
                prescriptionStatus = status,
                therapyVersion = therapyVersion
            )
        }
    }
}

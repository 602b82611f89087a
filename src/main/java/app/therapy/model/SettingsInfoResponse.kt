/*
 * Carries settings data: configuration, subscription dates, days until expiration, completion flag
 * and prescription status. fromSettingsInfo maps a query result and fills defaults for missing
 * values, while createMock builds the same value straight from its arguments.
 */
package app.therapy.model

import android.util.Log
import app.model2.EldaRexStatus
import com.evratia.android.api.GetSettingsInfoQuery
import java.util.Date
import eldarex.FillStatus

data class SettingsInfoResponse(
    val configuration: String?,
    val subscriptionStartDate: Date?,
    val subscriptionExpirationDate: Date?,
    val numberOfDaysToExpiration: Int,
    val isTherapyCompleted: Boolean,
    val prescriptionStatus: FillStatus,
){
    companion object Factory {
        /**
         * Null completion becomes false, and null status becomes UNKNOWN__ before conversion to
         * FillStatus; days are clamped to at least 0, so null or -3 gives 0 and 12 stays 12.
         */
        fun fromSettingsInfo(settingsInfo: GetSettingsInfoQuery.GetSettingsInfo): SettingsInfoResponse {
            return SettingsInfoResponse(
                configuration = settingsInfo.configuration,
                subscriptionStartDate = settingsInfo.startDate,
                subscriptionExpirationDate = settingsInfo.expirationDate,
                isTherapyCompleted = settingsInfo.isTherapyCompleted ?: false,
                prescriptionStatus = FillStatus.fromFillStatus(settingsInfo.prescriptionStatus ?: EldaRexStatus.UNKNOWN__),
                numberOfDaysToExpiration = Math.max(0, settingsInfo.numberOfDaysToExpiration ?: 0),
            )
        }

        /**
         * Copies arguments as given, without fromSettingsInfo's defaults or clamping, so a
         * negative day count stays negative; it logs the configuration at debug level.
         */
        fun createMock(localResponse: String, startDate: Date, endDate: Date, numberOfDaysToExpiration: Int, isTherapyCompleted: Boolean, rxStatus: FillStatus ): SettingsInfoResponse {
            Log.d("SettingsInfoResponse", "mocked configuration = $localResponse")
            return SettingsInfoResponse(
                configuration = localResponse,
                subscriptionStartDate = startDate,
                subscriptionExpirationDate = endDate,
                isTherapyCompleted = isTherapyCompleted,
                prescriptionStatus = rxStatus,
                numberOfDaysToExpiration = numberOfDaysToExpiration
            )
        }
    }
}

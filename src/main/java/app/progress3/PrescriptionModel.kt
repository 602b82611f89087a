/*
 * Builds the prescription view model from a progress summary response. The companion factory maps
 * each session summary and component through their own factories and clamps the days to expiration
 * at zero. It keeps the fill status private and exposes only flags derived from it.
 */
package app.progress3

import app.therapy.model.ProgressSummaryResponse
import com.evratia.android.apiservice.model.component.Component
import eldarex.FillStatus
import java.util.Date
import kotlin.math.max

class PrescriptionModel(
    val expirationDate: Date?,
    val sessionSummaryList: List<SessionSummaryModel>,
    val numberOfDaysToExpiration: Int,
    private val prescriptionStatus: FillStatus,
    val components: List<Component>
) {

    /**
     * Computed once at construction from the fill status, so it does not change after the model is
     * built.
     */
    val isPrescriptionDispensed = prescriptionStatus.isFilledOrExpired()
    private val isPrescriptionActive = prescriptionStatus.isResolved()

    companion object {
        fun fromResponse(data: ProgressSummaryResponse): PrescriptionModel {
            // Negative day counts become 0 (for example -3 gives 0), so numberOfDaysToExpiration
            // is never negative.
            return PrescriptionModel(
                expirationDate = data.expirationDate,
                sessionSummaryList = data.sessionSummaryList.map { SessionSummaryModel.create(it) },
                numberOfDaysToExpiration = max(0, data.numberOfDaysToExpiration),
                prescriptionStatus = data.prescriptionStatusEnum,
                components = data.components.map { Component.fromResponse(it) }
            )
        }
    }
}

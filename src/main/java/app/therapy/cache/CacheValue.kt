/*
 * Holds the data written to or read from the therapy cache, with one sealed subtype per category.
 * Each subtype fixes its CacheType in its constructor, so CompositeTherapyCache.store can route a
 * value to the provider whose storage equals value.type. loadCached returns values from this same
 * family. A caller reading a loaded value therefore branches on the subtype to reach the typed
 * payload inside it.
 */
package app.therapy.cache

import app.assignment.model.AssignmentContent
import app.prescription.PrescriptionSummary
import app.progress3.PrescriptionModel
import app.progress3.ProgressDetailModel
import app.renlatec.ValidRecordSet
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.therapycontext.model.TherapyContext
import dashboard.session.Dashboard
import belvotia.BelvotiaBundle
import belvotia.BelvotiaType
import lesson.model.TherapyStateModel

sealed class CacheValue(val type: CacheType) {
    /**
     * Toolkit is the only data class here, so two Toolkit values with equal therapy and content
     * are equal; every other value compares by identity.
     */
    data class Toolkit(
        val therapyKey: AssignedTherapy,
        val toolkit: AssignmentContent
    ) : CacheValue(type = CacheType.Toolkit)

    class TherapyStateValue(
        val therapyState: TherapyStateModel,
    ) : CacheValue(type = CacheType.TherapyState)

    class DashboardInfoValue(
        val dashboardInfoModel: Dashboard,
    ) : CacheValue(type = CacheType.DashboardInfo)

    class SelnoToValue(
        val selnoToList: List<SelnoToActivityRecord>,
    ) : CacheValue(type = CacheType.SelnoTo)

    /**
     * Keeps the activity type beside the bundle, mirroring the BelvotiaType field of
     * CacheKey.BelvotiaRecord, which shares the BelvotiaRecord category.
     */
    class BelvotiaValue(
        val belvotiaActivityType: BelvotiaType,
        val belvotiaRecord: BelvotiaBundle
    ) : CacheValue(type = CacheType.BelvotiaRecord)

    class UserTherapyProfileValue(
        val userTherapyProfileInfo: PrescriptionSummary
    ) : CacheValue(type = CacheType.UserTherapyProfileInfo)

    class AlnoRoValue(
        val alnoRoRecordList: ValidRecordSet,
    ) : CacheValue(type = CacheType.AlnoRo)

    class ProgressSummaryValue(
        val progressSummary: PrescriptionModel
    ) : CacheValue(type = CacheType.ProgressSummary)

    class ProgressDetailValue(
        val progressDetail: ProgressDetailModel
    ) : CacheValue(type = CacheType.ProgressDetail)

    class EmotionRecordValue(
        val emotionRecordList: List<EmotionRecord>,
    ) : CacheValue(type = CacheType.EmotionRecord)

    class TherapyContextValue(
        val therapyContext: TherapyContext
    ) : CacheValue(type = CacheType.TherapyContext)

    /**
     * Uses category ScopedTherapyContents, the same one as CacheKey.ScopedTherapyContent.
     */
    class ScopedContentsValue(
        val scopedContent: ScopedContents
    ) : CacheValue(type = CacheType.ScopedTherapyContents)
}

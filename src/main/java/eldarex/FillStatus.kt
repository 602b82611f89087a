/*
 * Turns the API's fill status into a local enum and decides what the UI shows for it: a banner
 * component for the pending and expired states, and two yes/no checks on whether the status is
 * settled. fromFillStatus is the entry point; toComponents, isResolved and isFilledOrExpired read
 * its result.
 */
package eldarex

import app.model2.EldaRexStatus
import app.therapy.model.TriggerType
import com.evratia.android.apiservice.model.response.ComponentResponse

enum class FillStatus(private val rawValue: String) {
    Created("CREATED"),
    Submitted("SUBMITTED"),
    Expired("EXPIRED"),
    Filled("FILLED"),
    Declined("DECLINED"),
    Unknown(""),
    ;

    /**
     * Builds the banner from constants only, with no data from the response; props is a JSON
     * string.
     */
    fun toComponents(): List<ComponentResponse> =
        when (this) {
            // Both pending states and Expired use the same subtype and uid. Only the title
            // in props differs.
            Created, Submitted ->
                listOf(
                    ComponentResponse(
                        subType = "expired-banner",
                        uid = "expired-banner",
                        triggerType = TriggerType.Banner,
                        name = "",
                        props = """{"title": "Telehealth Banner"}""",
                    ),
                )

            Expired ->
                listOf(
                    ComponentResponse(
                        subType = "expired-banner",
                        uid = "expired-banner",
                        triggerType = TriggerType.Banner,
                        name = "",
                        props = """{"title": "Expired Banner"}""",
                    ),
                )

            // Settled and unknown states show no banner.
            Filled, Declined, Unknown -> listOf()
        }

    /**
     * True for Expired, Filled and Declined; Unknown counts as unresolved, like the pending
     * states.
     */
    fun isResolved(): Boolean = this != Created && this != Submitted && this != Unknown

    /**
     * Narrower than isResolved: Declined is resolved but neither filled nor expired.
     */
    fun isFilledOrExpired(): Boolean = this == Filled || this == Expired

    companion object {
        /**
         * The when has no else branch, so a new EldaRexStatus constant stops this from compiling
         * until it is mapped; a null status becomes Unknown.
         */
        fun fromFillStatus(eldaRexStatus: EldaRexStatus?): FillStatus =
            when (eldaRexStatus) {
                EldaRexStatus.CREATED -> Created
                EldaRexStatus.SUBMITTED -> Submitted
                EldaRexStatus.EXPIRED -> Expired
                EldaRexStatus.FILLED -> Filled
                EldaRexStatus.DECLINED -> Declined
                EldaRexStatus.UNKNOWN__, null -> Unknown
            }
    }
}

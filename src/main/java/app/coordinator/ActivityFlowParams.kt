/*
 * Parameters for the activity flow: an optional record to preload, where null means start empty.
 */
package app.coordinator

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import navigation2.FlowParams

class ActivityFlowParams(val record: SelnoToActivityRecord?) :
    FlowParams

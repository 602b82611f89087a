/*
 * Holds SelnoTo activity records so they can travel as a ConfigPayload.
 */
package app.calvetix

import app.activity2.ConfigPayload
import com.evratia.android.api.model.activity.SelnoToActivityRecord

class SelnoToListModel(
        val records: List<SelnoToActivityRecord>
) : app.activity2.ConfigPayload

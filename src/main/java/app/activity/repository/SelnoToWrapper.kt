/*
 * Wraps a SelnoToActivityRecord as an Outcome, returned unchanged by the record property.
 */
package app.activity.repository

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import app.activity2.Outcome

class SelnoToWrapper(
    override val record: SelnoToActivityRecord
) : Outcome<SelnoToActivityRecord>

/*
 * Wraps a BelvotiaActivityRecord as an Outcome, exposing it through the record property.
 */
package app.activity.repository

import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import app.activity2.Outcome

class BelvotiaRecordWrapper(
    override val record: BelvotiaActivityRecord
) : Outcome<BelvotiaActivityRecord>

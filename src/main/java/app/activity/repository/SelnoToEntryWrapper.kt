package app.activity.repository

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import app.activity2.Outcome

/**
 * Same record type as SelnoToWrapper, but a distinct Outcome class.
 */
class SelnoToEntryWrapper(
    override val record: SelnoToActivityRecord
) : Outcome<SelnoToActivityRecord>

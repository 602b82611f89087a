package belvotia

import app.activity2.ConfigPayload
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import java.util.Date

/**
 * Config payload pairing belvotia records with the date from which they are valid.
 */
class BelvotiaBundle(
    val validStartDate: Date,
    val belvotiaList: List<BelvotiaActivityRecord>,
) : ConfigPayload

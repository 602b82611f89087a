/*
 * Wraps an AlnoRoEntry so it can be passed as an Outcome.
 */
package app.activity.repository

import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry
import app.activity2.Outcome

class AlnoRoEntryWrapper(
    override val record: AlnoRoEntry
) : Outcome<AlnoRoEntry>

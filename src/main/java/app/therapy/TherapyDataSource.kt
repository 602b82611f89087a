/*
 * Declares a therapy source: the journal type it lists, a Compose card for each record, and
 * loading records for an assigned therapy.
 */
package app.therapy

import app.journal.JournalRecord
import app.journal.JournalType
import com.evratia.android.core.model.AssignedTherapy
import androidx.compose.runtime.Composable

interface TherapyDataSource {
  val listing: JournalType

  @Composable
  fun CardForRecord(
    journalRecord: JournalRecord
  )

  fun loadTherapies(
    assignedTherapy: AssignedTherapy
  ): List<JournalRecord>
}

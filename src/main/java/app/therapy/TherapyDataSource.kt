package app.therapy

import app.journal.JournalRecord
import app.journal.JournalType
import com.evratia.android.core.model.AssignedTherapy
import m0.j_2

interface TherapyDataSource {
  val listing: JournalType

  fun updateTherapyState(
    record: JournalRecord,
    state: j_2,
    progress: Int
  )

  /**
   * Builds the journal records that belong to the given assigned therapy.
   */
  fun loadTherapies(
    assignedTherapy: AssignedTherapy
  ): List<JournalRecord>
}

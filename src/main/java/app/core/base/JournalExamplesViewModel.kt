/*
 * Produces example journal records for the currently selected journal type. A state flow of the
 * type drives a fetch of the assigned therapy. The result goes to the therapy source whose listing
 * matches that type, and the outcome is exposed as LiveData.
 */
package app.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.core.result.StateModel
import app.journal.JournalRecord
import app.journal.JournalType
import app.therapy.TherapyDataSource
import authentication.AuthenticationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@JvmSuppressWildcards class JournalExamplesViewModel @javax.inject.Inject constructor(
    private val providers: Set<TherapyDataSource>,
    val authRepository: AuthenticationRepository
) : ViewModel() {
    /**
     * Starts as Unknown, so examples depend on a source listing Unknown until setJournalType is
     * called.
     */
    private var journalTypeFlow: MutableStateFlow<JournalType> = MutableStateFlow(JournalType.Unknown)

    /**
     * flatMapLatest cancels the previous therapy fetch whenever the type changes. Only the newest
     * type's results are emitted.
     */
    val exampleRecords: LiveData<List<JournalRecord>> = journalTypeFlow.flatMapLatest { journal ->
        authRepository.fetchAssignedTherapy().map {
            // Any state other than Loaded, such as loading or failure, yields an empty list. An
            // empty list also results when no source matches.
            when(it) {
                is StateModel.Loaded -> findProvider(journal)?.loadTherapies(it.data) ?: emptyList()
                else -> emptyList()
            }
        }
    }.asLiveData()

    /**
     * Uses reference identity, which is equivalent to equality for enum constants.
     */
    fun findProvider(journal: JournalType): TherapyDataSource? = providers.firstOrNull { it.listing === journal }

    fun setJournalType(type: JournalType) {
        journalTypeFlow.value = type
    }
}

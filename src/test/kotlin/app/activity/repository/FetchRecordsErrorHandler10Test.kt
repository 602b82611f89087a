package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// No screen calls this handler yet: it is invoked directly, without the app's start.
class FetchRecordsErrorHandler10Test {

    @Test
    fun aFailedFetchReachesTheCollectorAsAFailure() = runBlocking {
        val emitted = mutableListOf<StateModel<ConfigPayload>>()
        FetchRecordsErrorHandler10()(FlowCollector { emitted.add(it) }, RuntimeException("offline"))
        assertEquals(listOf("offline"), (emitted.single() as StateModel.Failure).errors)
    }
}

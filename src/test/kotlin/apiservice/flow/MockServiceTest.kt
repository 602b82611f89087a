/*
 * Runs MockService against the bundled therapy and reads the first emission of each call's flow
 * inside runBlocking. Each test builds its own service, so state written by getContentState is
 * read back by getUserSettings, getProgramInfo or getAppConfig within that test. Answers are
 * FormResult values: a Success is unwrapped by cast, and refused requests come back as InputErrors
 * rather than as thrown exceptions.
 */
package apiservice.flow

import android.app.Application
import android.content.Context
import app.config.TherapyPreferences
import app.core.result.FormResult
import app.lesson.LessonStatus
import app.session2.UserPreferences
import app.therapy.input.ContentNameInput
import app.therapy.input.ContentStateInput
import app.therapy.input.DayViewInput
import app.therapy.input.TherapyOnlyInput
import com.apollographql.apollo3.ApolloClient
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mock backend (the MOCK environment's ApolloApi, as AppModule builds it) answering from the bundled therapy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockServiceTest {

    /**
     * Built on first use inside a test. One SharedPreferences file named "test" backs
     * TherapyPreferences and both slots of UserPreferences.
     */
    private val service: MockService by lazy {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE)
        MockService(
            app,
            TherapyPreferences(prefs, UserPreferences(prefs, prefs)),
            LayoutContextMapper(),
            MockActivityService(),
            ApolloClient.Builder().serverUrl("http://localhost/").build(),
        )
    }

    @Test
    fun servesALessonByNameAndRefusesAnUnknownOne() = runBlocking {
        // A known content name gives Success, with the lesson's title and a props JSON string that
        // holds a "fields" key.
        val lesson = service.getContentInfo(ContentNameInput("ibs-m3-therapy", "0.82.0", "welcome")).first()
        assertEquals("Welcome", (lesson as FormResult.Success).data.title)
        assertTrue(lesson.data.props!!.contains("fields"))

        // An unknown name still emits, as InputErrors.
        val missing = service.getContentInfo(ContentNameInput("ibs-m3-therapy", "0.82.0", "nowhere")).first()
        assertTrue(missing is FormResult.InputErrors)
    }

    @Test
    fun finishingEveryLessonOfADayFinishesTheDay() = runBlocking {
        val therapy = TherapyOnlyInput("ibs-m3-therapy", "0.82.0")
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome", "STARTED", "{}"))).first()
        val started = (service.getUserSettings(therapy).first() as FormResult.Success).data.contentStates
        assertEquals(listOf("welcome"), started.map { it.contentName })

        // Finishing "welcome" alone does not yet add a "lesson-welcome" state. That entry appears
        // as DONE only after "welcome-practice" is also DONE.
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome", "DONE", "{}"))).first()
        val half = (service.getUserSettings(therapy).first() as FormResult.Success).data.contentStates
        assertTrue(half.none { it.contentName == "lesson-welcome" })
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome-practice", "DONE", "{}"))).first()
        val done = (service.getUserSettings(therapy).first() as FormResult.Success).data.contentStates
        assertTrue(done.any { it.contentName == "lesson-welcome" && it.status == "DONE" })
    }

    @Test
    fun theDayViewFollowsTheLessonsProgress() = runBlocking {
        // Fetched again on each call, so it shows the states written just before it; it reads the
        // first topic of day 0.
        suspend fun sessionStatus() = (service.getProgramInfo(DayViewInput("ibs-m3-therapy", "0.82.0", 0)).first() as FormResult.Success)
            .data.dayInfoModel.topics.first().statusStr
        // active before any write, inProgress after one lesson is STARTED, completed once both
        // lessons are DONE.
        assertEquals("active", sessionStatus())
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome", "STARTED", "{}"))).first()
        assertEquals("inProgress", sessionStatus())
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome", "DONE", "{}"))).first()
        service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo("welcome-practice", "DONE", "{}"))).first()
        assertEquals("completed", sessionStatus())

        // A request for day 2 answers InputErrors, not Success.
        assertTrue(service.getProgramInfo(DayViewInput("ibs-m3-therapy", "0.82.0", 2)).first() is FormResult.InputErrors)
    }

    @Test
    fun aGatedLessonWaitsBehindItsGateUntilItIsDone() = runBlocking {
        suspend fun done(name: String) = service.getContentState(ContentStateInput("ibs-m3-therapy", "0.82.0", ContentStateInfo(name, "DONE", "{}"))).first()
        // single throws unless exactly one lesson item is named "lesson-gated".
        suspend fun gated() = (service.getAppConfig(TherapyOnlyInput("ibs-m3-therapy", "0.82.0")).first() as FormResult.Success)
            .data.lessonItems.single { it.name == "lesson-gated" }.status
        done("welcome")
        done("welcome-practice")
        // With the day's two lessons done, the gated lesson waits on its soft gate; finishing
        // "gated-intro" makes it COMPLETED.
        assertEquals(LessonStatus.GATE_PENDING_SOFT, gated())
        done("gated-intro")
        assertEquals(LessonStatus.COMPLETED, gated())
    }
}

package com.evratia.android.app

import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.showViewer
import mediaplayer.MediaArgument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ToolkitProgressTest {

    @Test
    fun theToolkitShowsTheTherapysPracticesItsAudioOpensThePlayerAndALockedOnesLockCard() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.toolkit_menu_item)
        assertEquals(R.id.toolkitFragment, activity.currentDestination())
        // The mock's eight practices, once the toolkit has the user's profile (its three sources answer in turn).
        val practices = listOf("AlnoRo", "IBS Symptoms Goals", "Eating Routine Goals", "Exercise Belvotia", "Daily Activity Goals", "Thought Record", "Sleep Goals", "Emotions Record")
        assertTrue(generateSequence { settle(); activity.window.decorView.shownTexts() }.take(20).any { it.containsAll(practices) })
        // The mock's one resource, a relaxation audio, stands under the relaxation header, not the other resources' one.
        assertTrue(activity.window.decorView.shownTexts().let { "RELAXATION" in it && "OTHER" !in it })

        // The relaxation audio's card opens the player on its url, with the resource's transcript.
        activity.window.decorView.clickText("Placeholder audio")
        val player = shadowOf(activity).nextStartedActivity
        assertEquals("file:///placeholder/audio.mp3", player.getStringExtra(MediaArgument.MediaUrl.key))
        assertEquals("<p>Placeholder transcript words.</p>", player.getStringExtra(MediaArgument.TranscriptBody.key))

        // A locked practice's card shows its lock card: the session's lock message with its title (the first session's
        // practices, as the mock serves them), and its description.
        val toolkit = activity.window.decorView
        val locked = activity.getString(R.string.locked_text) + " "
        toolkit.clickText("Sleep Goals")
        val sleepWords = listOf(activity.getString(R.string.sessionLockMessage, locked, "Sleep Goals", "1"),
            "Set personalized goals to create a sleep plan that can make a big difference in how you feel.")
        assertTrue(toolkit.shownTexts().containsAll(sleepWords))
        // Closed (a tap beside it), the card of another locked practice shows that practice's words.
        toolkit.clickText(activity.getString(androidx.compose.ui.R.string.close_sheet))
        assertTrue(toolkit.shownTexts().none { it in sleepWords })
        toolkit.clickText("Emotions Record")
        assertTrue(toolkit.shownTexts().containsAll(listOf(activity.getString(R.string.sessionLockMessage, locked, "Emotions Record", "1"),
            "Use the Emotions Record to identify, accept, and respond to your emotions in a more compassionate way.")))
    }

    // At a phone's size, where the session's header and its four lesson cards fit on one screen.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun theProgressDetailsLessonCardsShowTheirTitlesAndOpenTheirLesson() {
        val main = launchMainController()
        val activity = main.get()
        activity.openDrawerItem(R.id.progress_menu_tab)
        assertEquals(R.id.progressFragment, activity.currentDestination())
        val session = activity.getString(R.string.session_title_with_index, 1)
        assertTrue(activity.window.decorView.shownTexts().contains(session))
        activity.window.decorView.clickText(session)
        assertEquals(R.id.progressSessionFragment, activity.currentDestination())

        // The session's lessons, under their sub-header, each card titled with its number.
        activity.window.decorView.awaitText("1. Welcome")
        val lessons = listOf(activity.getString(R.string.progress_lessons), "1. Welcome", "2. A lesson behind a hard gate", "3. A lesson behind a gate", "4. Thoughts and feelings")
        assertTrue(activity.window.decorView.shownTexts().containsAll(lessons))
        activity.window.decorView.clickText("1. Welcome")
        assertTrue(main.showViewer().pageTexts().containsAll(listOf("Welcome", "Read more")))
        // The hard-gated lesson's card opens it on its page.
        main.restart().resume()
        settle()
        activity.window.decorView.clickText("2. A lesson behind a hard gate")
        assertTrue(main.showViewer().pageTexts().contains("Behind the hard gate"))
    }
}

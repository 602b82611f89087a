package com.evratia.android.app

import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.alnoro.state.rawString
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.showViewer
import com.evratia.android.therapyviewer.startLesson
import com.evratia.android.mediaplayer.MediaPlayerActivity
import com.evratia.android.webactivity.WebviewActivity
import com.google.android.exoplayer2.ui.PlayerView
import formfields.view.ResourceMediaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaWebTest {

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    // Drawn natively at a phone's size, so that the views lie where the screen places them.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun theWelcomeLessonsAudioPlaysInTheMediaPlayerWithItsTranscript() {
        val main = launchMainController()
        main.get().startLesson("Welcome")
        val viewer = main.showViewer()
        // The first page's audio item shows, with its transcript link's label: a finger on its play mark's centre opens
        // the player with the resource's url, type and transcript.
        val audio = viewer.window.decorView.find(ResourceMediaView::class.java)!!
        assertTrue(audio.isShown)
        assertTrue(audio.shownTexts().contains(viewer.getString(R.string.transcript)))
        viewer.window.decorView.tapCentre(audio.findViewById<View>(R.id.ICON)!!)
        val player = Robolectric.buildActivity(MediaPlayerActivity::class.java, shadowOf(viewer).nextStartedActivity).setup().get()
        // The player view is built once the url arrives from the view model.
        val view = generateSequence { settle(); player.window.decorView.find(PlayerView::class.java) }.take(20).firstNotNullOf { it }
        assertEquals("file:///placeholder/audio.mp3", view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Pause and play through the player's controls.
        assertTrue(view.player!!.playWhenReady)
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause)!!.performClick()
        assertFalse(view.player!!.playWhenReady)
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play)!!.performClick()
        assertTrue(view.player!!.playWhenReady)

        // The transcript button opens the sheet with the transcript.
        assertTrue(player.window.decorView.shownTexts().contains(player.getString(R.string.transcript_of)))
        assertFalse(player.window.decorView.shownTexts().any { it.trim() == "Placeholder transcript words." })
        player.window.decorView.clickText(player.getString(R.string.transcript_of))
        assertTrue(player.window.decorView.shownTexts().any { it.trim() == "Placeholder transcript words." })
    }

    // Opens the side menu's item, taps the row with the text and shows the web page that it starts.
    private fun MainActivity.openPage(itemId: Int, text: String): WebviewActivity {
        openDrawerItem(itemId)
        window.decorView.clickText(text)
        return Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(this).nextStartedActivity).setup().get().also { settle() }
    }

    @Test
    fun aPageOpensInTheWebViewAndSoDoesAnAddressWithALocale() {
        val activity = launchMain()
        val page = activity.openPage(R.id.profile_menu_item, "Privacy policy")
        assertFalse(page.isFinishing)
        assertEquals("https://example.com/privacy", shadowOf(page.window.decorView.find(WebView::class.java)!!).lastLoadedUrl)

        // An address that holds a locale tag is an ordinary page: the config's locales don't send it to a custom tab.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.webviewActivity, WebviewActivity.createArguments(rawString(""), "https://example.com/en_US/terms"))
        val localePage = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        assertFalse(localePage.isFinishing)
        assertEquals("https://example.com/en_US/terms", shadowOf(localePage.window.decorView.find(WebView::class.java)!!).lastLoadedUrl)
    }

    @Test
    fun aPageWhoseRendererTheSystemKillsDropsItsWebView() {
        val page = launchMain().openPage(R.id.help_menu_item, "Frequently asked questions")
        val view = page.window.decorView.find(WebView::class.java)!!
        val killed = object : RenderProcessGoneDetail() {
            override fun didCrash() = false
            override fun rendererPriorityAtExit() = WebView.RENDERER_PRIORITY_WAIVED
        }
        assertTrue(shadowOf(view).webViewClient.onRenderProcessGone(view, killed))
        // The dead view leaves the screen and is destroyed, so nothing uses it again.
        assertNull(page.window.decorView.find(WebView::class.java))
        assertTrue(shadowOf(view).wasDestroyCalled())
    }

    @Test
    fun eachPageLoadsTheAddressItWasOpenedWith() {
        // The profile's privacy policy, then the help's questions, tapped before either page shows: each page loads its own.
        val activity = launchMain()
        activity.openDrawerItem(R.id.profile_menu_item)
        activity.window.decorView.clickText("Privacy policy")
        val privacy = shadowOf(activity).nextStartedActivity
        activity.openDrawerItem(R.id.help_menu_item)
        activity.window.decorView.clickText("Frequently asked questions")
        val questions = shadowOf(activity).nextStartedActivity
        for ((intent, address) in listOf(privacy to "https://example.com/privacy", questions to "https://example.com/faq")) {
            val page = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
            settle()
            assertEquals(address, shadowOf(page.window.decorView.find(WebView::class.java)!!).lastLoadedUrl)
        }
    }
}

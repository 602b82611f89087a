package com.evratia.android.app

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.app.ui.belvotia.confirm
import com.evratia.android.core.model.LoggedInUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsHelpTest {

    @Test
    fun theDrawersSettingsShowTheRowsWhoseLinkResolvesForTheEnvironment() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.settings_menu_item)
        assertEquals(R.id.settings, activity.currentDestination())
        assertTrue(activity.window.decorView.shownTexts().containsAll(listOf("Manage account", "Daily reminder", "Privacy policy", "Log out")))

        // The row names the url key "privacy"; the layout context's constants give its production address.
        activity.window.decorView.clickText("Privacy policy")
        assertEquals("https://example.com/privacy", shadowOf(activity).nextStartedActivity.getStringExtra("address"))

        activity.window.decorView.clickText("Manage account")
        assertEquals(R.id.manageAccountFragment, activity.currentDestination())
    }

    @Test
    fun theSettingsLogoutClearsTheStoredSessionAndReturnsToTheSignIn() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.settings_menu_item)
        activity.window.decorView.clickText("Log out")
        assertEquals(R.id.nativeAuthFragment, activity.currentDestination())
        assertNull(LoggedInUserInfo.fromUserState(activity.userState))
    }

    @Test
    fun deactivatingTheAccountAsksFirstThenClearsTheSessionAndSignsOut() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.settings_menu_item)
        activity.window.decorView.clickText("Manage account")
        // Send request asks first; Cancel keeps the user signed in.
        activity.window.decorView.clickText(activity.getString(R.string.disable_send_request))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertNotNull(LoggedInUserInfo.fromUserState(activity.userState))
        // Yes deactivates: the stored session goes, and Okay on the message leads to the sign-in.
        activity.window.decorView.clickText(activity.getString(R.string.disable_send_request))
        confirm()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.shownTexts().contains(activity.getString(R.string.disable_account_complete_message)))
        assertNull(LoggedInUserInfo.fromUserState(activity.userState))
        confirm()
        assertEquals(R.id.nativeAuthFragment, activity.currentDestination())
    }

    @Test
    fun theHelpShowsItsRowsAndItsQuestionsOpenInTheWebView() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.help_menu_item)
        assertEquals(R.id.helpFragment, activity.currentDestination())
        assertTrue(activity.window.decorView.shownTexts().containsAll(listOf("Frequently asked questions", "Contact us")))
        activity.window.decorView.clickText("Frequently asked questions")
        assertEquals("https://example.com/faq", shadowOf(activity).nextStartedActivity.getStringExtra("address"))
    }

    // Measured text: under the legacy graphics each style run measures as one block, so no tap maps into the address.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHelpsContactLinkStartsAMailToItsAddress() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.help_menu_item)
        // The address is the text's link; a tap on the text's middle falls on it.
        activity.window.decorView.clickText("Write to support@example.com")
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@example.com", mail.data!!.schemeSpecificPart.substringBefore("?"))
    }

    @Test
    fun aSettingsContextWithFormFieldResourcesParses() {
        // The settings configuration's context goes through ContextParams.fromJsonString; its resources' fields are
        // told apart by fieldType (without that adapter every settings configuration failed, whatever it held).
        val params = ContextParams.fromJsonString(
            """{"constants": {"urls": {"faq": {"production": "https://example.com/faq"}}}, "requirements": [],
               "resources": [{"name": "r", "type": "page", "title": "T", "props": {"fields": [{"fieldType": "text", "title": "t"}]}}]}""",
        )!!
        assertEquals("https://example.com/faq", params.resolveUrl("faq", "production"))
        assertEquals(1, params.resources.size)
    }
}

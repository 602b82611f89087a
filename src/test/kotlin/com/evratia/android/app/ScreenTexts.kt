package com.evratia.android.app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.evratia.android.app.ui.MainActivity
import com.google.android.material.navigation.NavigationView

private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/**
 * The compose nodes under this view that lie inside their compose view (a hidden sheet's lie below it). Each compose
 * view is laid out first, as Compose's test rule does: it lays itself out again only when drawn, and no window draws under Robolectric here.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
private fun View.composeNodes(): List<Pair<ViewRootForTest, SemanticsNode>> =
    all().filterIsInstance<ViewRootForTest>().flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(true).filter { it.boundsInRoot.top < root.view.height }.map { root to it }
    }

private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

/** The texts that the views and the compose nodes under this view show. */
fun View.shownTexts(): List<String> =
    all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } + composeNodes().mapNotNull { it.second.text() }

/** Clicks the clickable view, or compose node, that shows [text]. */
fun View.clickText(text: String) {
    val view = all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
    if (view != null) {
        generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
    } else {
        val (root, node) = composeNodes().first { (_, it) -> it.text() == text || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        if (clickable != null) {
            // A disabled node keeps its click action, but a tap does nothing there.
            check(SemanticsProperties.Disabled !in clickable.config) { "\"$text\" is disabled" }
            clickable.config[SemanticsActions.OnClick].action!!()
        } else {
            // A text that takes its clicks as touches (ClickableText): a tap on its middle, once its screen is scrolled
            // to the end, where such links sit (below the window's edge a node has no bounds to tap).
            composeNodes().firstOrNull { (r, it) -> r === root && SemanticsActions.ScrollBy in it.config }
                ?.let { it.second.config[SemanticsActions.ScrollBy].action!!(0f, 100_000f); settle() }
            val at = composeNodes().first { (r, it) -> r === root && it.id == node.id }.second.boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        }
    }
    settle()
}

/** A finger's tap at the on-screen centre of the shown [view], dispatched to this window's root view. */
fun View.tapCentre(view: View) {
    check(view.isShown && view.width > 0 && view.height > 0)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    settle()
}

/** Types [text] into the compose text field under this view, as the keyboard does: the one labelled [label], else the first. */
fun View.typeText(text: String, label: String? = null) {
    composeNodes().first { (_, it) -> SemanticsActions.SetText in it.config && (label == null || it.text() == label) }
        .second.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    settle()
}

/** Lets the app work until this view shows [text] (the io threads' answers may take a few rounds). */
fun View.awaitText(text: String) {
    repeat(10) { if (text in shownTexts()) return; settle() }
    throw AssertionError("no \"$text\" among ${shownTexts()}")
}

/** Picks a drawer item as the drawer's click does. */
fun MainActivity.openDrawerItem(itemId: Int) {
    findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(itemId, 0)
    settle()
}

/** The screen on top: the dialog's window when a dialog destination shows, else the activity's. */
fun MainActivity.topScreen(): View {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return (host.childFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog?.window?.decorView ?: window.decorView
}

package testing

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evratia.android.app.settle

/*
 * Reading and using the Compose screens that an activity shows, as a user does, without Compose's test rule:
 * with Choreographer paused, a screen is laid out here before it is read.
 */

private fun View.composeRoots(): List<ViewRootForTest> = when (this) {
    is ViewRootForTest -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
    else -> emptyList()
}

@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
private fun Activity.nodes(): List<Pair<ViewRootForTest, SemanticsNode>> =
    window.decorView.composeRoots().flatMap { root -> root.measureAndLayoutForTest(); root.semanticsOwner.getAllSemanticsNodes(true).map { root to it } }

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

/** Every text that the activity's Compose screens show, text fields' contents included. */
fun Activity.shownTexts(): List<String> = nodes().flatMap { it.second.texts() }

private fun Activity.node(text: String) = nodes().firstOrNull { text in it.second.texts() }
    ?: throw AssertionError("no \"$text\" among ${shownTexts()}")

/**
 * Clicks what shows [text]: through its click action, or, for a text that only takes touches, a tap on its
 * middle once the screen is scrolled to the end (where such links sit).
 */
fun Activity.tap(text: String) {
    val (_, found) = node(text)
    val click = found.config.getOrNull(SemanticsActions.OnClick)?.action
    if (click != null) click() else {
        nodes().map { it.second }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?.let { it.config[SemanticsActions.ScrollBy].action!!(0f, 100_000f) }
        settle()
        val (root, node) = nodes().first { it.second.id == found.id }
        val x = node.boundsInRoot.center.x
        val y = node.boundsInRoot.center.y
        val time = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
    settle()
}

/** Types [value] into the text field labelled [label]. */
fun Activity.type(label: String, value: String) {
    node(label).second.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    settle()
}

/** Lets the app work until its screens show [text] (the io threads' answers may take a few rounds). */
fun Activity.awaitText(text: String) {
    repeat(10) { if (text in shownTexts()) return; settle() }
    throw AssertionError("no \"$text\" among ${shownTexts()}")
}

package tree

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TreeNodeTest {

    // lesson
    //  ├─ a ── a1, a2
    //  └─ b ── b1
    private val lesson = TreeNode("lesson")
    private val a = TreeNode("a")
    private val a1 = TreeNode("a1")
    private val a2 = TreeNode("a2")
    private val b = TreeNode("b")
    private val b1 = TreeNode("b1")

    init {
        a.addChildren(listOf(a1, a2))
        b.addChild(b1)
        lesson.addChildren(listOf(a, b))
    }

    @Test
    fun collectsValuesInPreOrder() {
        assertEquals(listOf("lesson", "a", "a1", "a2", "b", "b1"), lesson.collectValues(includingSelf = true))
        assertEquals(listOf("a1", "a2"), a.collectValues(includingSelf = false))
        assertEquals(emptyList<String>(), b1.collectValues(includingSelf = false))
    }

    @Test
    fun findsTheNextMatchAfterANodeWalkingUpThroughAncestors() {
        // From a2 (the last child of a) the search goes on with a's next sibling b, then its child b1.
        assertSame(b1, a2.findInTree { it.value.endsWith("1") })
        // The node itself is never a match for its own search; earlier nodes are never reached.
        assertNull(b1.findInTree { it.value == "b1" || it.value == "a1" })
        // Children come before siblings.
        assertSame(a1, a.findInTree { it.value.startsWith("a") || it.value == "b" })
    }

    @Test
    fun knowsSiblingsAndAncestors() {
        assertSame(a2, a1.getNextSibling())
        assertNull(a2.getNextSibling())
        assertTrue(a2.isLast())
        assertFalse(lesson.isLast())
        assertTrue(b1.hasAncestor(lesson))
        assertFalse(a1.hasAncestor(b))
    }
}

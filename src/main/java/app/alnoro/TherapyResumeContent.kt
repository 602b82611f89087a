/*
 * Holds a lesson tree node and an optional resume node, null by default.
 */
package app.alnoro

import contenttree.TreeNode as ContentTreeNode
import tree.TreeNode

data class TherapyResumeContent(
    val lessonNode: TreeNode<ContentTreeNode>?,
    val resumeNode: TreeNode<ContentTreeNode>? = null
)

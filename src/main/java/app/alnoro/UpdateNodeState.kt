/*
 * Wraps a tree node with a fixed progress status: Skipped, Started or Done.
 */
package app.alnoro

import contenttree.TreeNode as NodeContent
import status2.ProgressStatus
import tree.TreeNode

/**
 * The node passed in is fixed at construction.
 */
sealed class UpdateNodeState(val node: TreeNode<NodeContent>?) {
    abstract val status: ProgressStatus
    /**
     * Reassigning updateNode later leaves the inherited node unchanged, and data-class equality
     * compares updateNode only.
     */
    data class Skipped(var updateNode: TreeNode<NodeContent>?): UpdateNodeState(updateNode) {
        override val status = ProgressStatus.Skipped
    }
    data class Started(var updateNode: TreeNode<NodeContent>?): UpdateNodeState(updateNode) {
        override val status = ProgressStatus.Started
    }
    data class Done(var updateNode: TreeNode<NodeContent>?): UpdateNodeState(updateNode) {
        override val status = ProgressStatus.Done
    }
}

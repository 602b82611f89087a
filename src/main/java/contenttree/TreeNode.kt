/*
 * Defines the payloads carried by tree.TreeNode, imported here as Node: a root holding the content
 * list with an optional child subtree, and content nodes pairing a reference with its state. Both
 * compare by value over all their properties, and the hash codes combine the same properties, so
 * equals and hashCode agree. Because child and stateInfo are mutable and take part in both, they
 * must not change while a node is held in a hashed collection.
 */
package contenttree

import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import tree.TreeNode as Node

sealed class TreeNode {
    class RootNode(
        val contentList: List<TherapyContentModel>,
        var child: Node<TreeNode>? = null
    ): TreeNode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RootNode) return false
            if (contentList != other.contentList) return false
            if (child != other.child) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds in the child with the usual 31 multiplier; a null child adds 0, so a list hash
            // of 2 with no child gives 62.
            var result = contentList.hashCode()
            result = 31 * result + (child?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Root(contentList=$contentList, child=$child)"
        }

    }

    class ContentNode(
        val contentReference: ContentReference,
        var stateInfo: ContentStateInfo
    ): TreeNode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentNode) return false
            if (contentReference != other.contentReference) return false
            if (stateInfo != other.stateInfo) return false
            return true
        }

        override fun hashCode(): Int {
            var result = contentReference.hashCode()
            result = 31 * result + stateInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "ContentNode(contentReference=$contentReference, stateInfo=$stateInfo)"
        }
    }
}

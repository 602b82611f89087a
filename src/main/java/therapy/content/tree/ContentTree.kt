/*
 * Builds a tree of content nodes from a therapy context and its scoped contents, pairing each node
 * with its saved state, and offers lookups over that tree and over the content models. The
 * constructor sets the root from the flat content list, attaches the outline tree beneath it and
 * sorts the models into two lists, doing the last two steps only when scoped contents exist. The
 * tree searches walk the built nodes, while findEntry and findContentEntry build ProgressNode
 * summaries from the model lists. Without scoped contents, contentNodes, findByName, findEntry and
 * findContentEntry all return null.
 */
package therapy.content.tree

import app.media.LessonMarker
import app.alnoro.ProgressNode
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import contenttree.TreeNode.ContentNode
import contenttree.TreeNode.RootNode
import therapy2.TherapyContextAndScopedContents
import tree.TreeNode

class ContentTree(therapyContextAndScopedContents: TherapyContextAndScopedContents) {

    // Builds the node for a content reference and its children; contents without a stored state start as "NEW".
    class ContentTreeNode(value: ContentReference, contentStates: List<ContentStateInfo>) :
        TreeNode<contenttree.TreeNode>(
            ContentNode(
                value,
                contentStates.find { value.name == it.contentName }
                    ?: ContentStateInfo(
                        contentName = value.name,
                        status = "NEW",
                        props = "{}"
                    )
            )
        ) {

        // Each child reference becomes its own ContentTreeNode, given the same state list, so the
        // whole outline is built recursively. A null children list leaves the node as a leaf.
        init {
            value.children?.let { children ->
                addChildren(children.map { ContentTreeNode(it, contentStates) })
            }
        }
    }

    private val tree: RootNode
    private val contextId: String
    private val contextKey: String
    private val allModels: List<TherapyContentModel>
    /**
     * Both lists are reassigned only in init when scoped contents are present; otherwise they stay
     * empty.
     */
    private var interactiveModels = listOf<TherapyContentModel>()
    private var formModels = listOf<TherapyContentModel>()

    init {
        val scopedContents = therapyContextAndScopedContents.scopedContents
        // A missing scoped contents object gives an empty list, so the root is always created.
        tree = RootNode(scopedContents?.content ?: emptyList())
        contextId = therapyContextAndScopedContents.therapyContext.name
        contextKey = therapyContextAndScopedContents.therapyContext.constants
        allModels = therapyContextAndScopedContents.therapyContext.assessments
        scopedContents?.run {
            tree.child = ContentTreeNode(
                contentOutline,
                therapyContextAndScopedContents.therapyContext.contentStates
            )
            // A model with both an assessment entry model and fields ends up in both lists.
            interactiveModels = scopedContents.content.filter { it.hasAssessmentEntryModel() }
            formModels = scopedContents.content.filter { it.hasFields }
        }
    }

    val rootNode: RootNode = tree

    /**
     * Recomputed on each access, and null when no outline was attached.
     */
    val contentNodes: TreeNode<contenttree.TreeNode>?
        get() = tree.child?.findFirstMatch { it.value is ContentNode }

    fun filterNodes(
        startNode: TreeNode<contenttree.TreeNode>?,
        isDescendant: (node: TreeNode<contenttree.TreeNode>) -> Boolean,
        preRequisitesMet: (node: TreeNode<contenttree.TreeNode>) -> Boolean,
        hasVisited: (node: TreeNode<contenttree.TreeNode>) -> Boolean
    ): TreeNode<contenttree.TreeNode>? {
        // A node matches only if it holds content, is not yet visited, is not the start node,
        // passes isDescendant, and both it and its parent (when it has one) meet prerequisites.
        // Checking the parent skips children of locked nodes, even when their own prerequisites
        // are met.
        return startNode?.findInTree {
            it.value is ContentNode
                && !hasVisited(it)
                && it != startNode
                && (it.parent == null || preRequisitesMet(it.parent!!))
                && isDescendant(it)
                && preRequisitesMet(it)
        }
    }

    fun findByName(name: String): TreeNode<contenttree.TreeNode>? {
        return tree.child?.findFirstMatch { node: TreeNode<contenttree.TreeNode> ->
            (node.value as? ContentNode)?.run {
                contentReference.name == name
            } ?: false
        }
    }

    /**
     * Follows a chain of lookups: the interactive model by key, then its assessment entry model,
     * then the assessment of that name among all models, then a reference parsed from the name.
     * Any missing link returns null. The field count comes from the assessment, so an entry
     * pointing to an assessment with 5 fields gives totalFormFields 5.
     */
    fun findEntry(nodeKey: String): ProgressNode? {
        val nodeModel = interactiveModels.find { it.name == nodeKey } ?: return null
        val nodeFormModel = nodeModel.props.assessmentEntryModel ?: return null
        val formModel = allModels.find { it.name == nodeFormModel.name } ?: return null
        val contentReference = ContentReference.from(nodeFormModel.name) ?: return null
        return ProgressNode(
            contentReference = contentReference,
            totalFormFields = formModel.props.fields.size,
            isAssessment = true,
            therapyContentStyle = formModel.props.parsedStyle
        )
    }

    /**
     * Only models with fields are searched, so content without fields returns null. Unlike
     * findEntry, the caller's reference is passed through unchanged instead of being parsed from a
     * name.
     */
    fun findContentEntry(contentReference: ContentReference): ProgressNode? {
        // Every field is counted, so two fields of one class and one of another give a
        // total of 3.
        val contentModel = formModels.find { it.name == contentReference.name } ?: return null
        return ProgressNode(
            contentReference = contentReference,
            totalFormFields = contentModel.props.fields.size,
            assessmentEntryModel = contentModel.props.assessmentEntryModel,
            therapyContentStyle = contentModel.props.parsedStyle
        )
    }
}

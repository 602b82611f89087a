package content.action

import app.coordinator2.Toggleable
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import contenttree.TreeNode as ContentTreeNode
import tree.Direction
import tree.TreeNode

/**
 * Navigation events of the therapy viewer: TherapyContentViewModel's page events (observed by
 * TherapyContentFragment) and TherapyViewerViewModel's (observed by TherapyViewerActivity). An
 * event is Toggleable: setEnabled(true) marks it handled, so a redelivered event is skipped.
 */
sealed class NavEvent : Toggleable {
    private var handled = false

    override fun isEnabled(): Boolean = handled

    override fun setEnabled(enabled: Boolean) {
        handled = enabled
    }

    /** The initial value of an event stream; never delivered. */
    class None : NavEvent()
    class Unknown : NavEvent()
    class Ignored : NavEvent()
    class Finish : NavEvent()
    /** Opens the content page of the given node. */
    class Navigate(val content: TreeNode<ContentTreeNode>) : NavEvent()
    class NodeSelected(val node: TreeNode<ContentTreeNode>, val direction: Direction? = null) : NavEvent()
    class ReferenceSelected(val reference: ContentReference) : NavEvent()
    class StartAssessment(val entryModel: AssessmentEntryModel) : NavEvent()
}

/*
 * Tracks how far a user has moved through a lesson and publishes two things: a percentage on a
 * PublishSubject and a LessonStep on a BehaviorSubject. setStateHistory must run before
 * loadLesson, because loadLesson uses the session's navigator to turn content nodes into
 * ProgressNodes and to insert their assessment entries; without it the list stays empty. After
 * that, syncNodes, moveToAssessment and advanceBy each find the matching ProgressNode from the
 * startIndex cursor in the given direction. They then sum totalFormFields before it, convert the
 * sum to a percentage and pick a step in updateProgressState. All of them share startIndex,
 * currentKey and progressNodes.
 */
package app.alnoro

import app.alnoro.LessonStep.AssessmentSummary
import app.alnoro.LessonStep.Companion.lessonEnd
import app.alnoro.LessonStep.EndOfAssessment
import app.alnoro.LessonStep.LessonEnd
import app.alnoro.LessonStep.Next
import app.alnoro.LessonStep.StartAssessment
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import contenttree.TreeNode as TherapyContentTreeNode
import contenttree.TreeNode.ContentNode
import tree.Direction
import tree.Direction.FORWARD
import tree.TreeNode
import kotlin.math.ceil
import kotlin.math.min

/**
 * Manages user progress in a lesson
 */
class LessonProgress @javax.inject.Inject constructor() {

    /**
     * This is null until setStateHistory runs. While it is null, loadLesson finds no nodes and
     * updateProgressState treats scores as absent.
     */
    private var stateHistory: TherapySession? = null
    /**
     * This is a cursor into progressNodes. Forward searches consider indexes at or after it, and
     * backward searches consider indexes at or before it.
     */
    private var startIndex = 0
    private var progressNodes: List<ProgressNode> = listOf()
    /**
     * A PublishSubject does not replay, so late subscribers miss the last percentage. The
     * BehaviorSubject below replays the latest step.
     */
    private val currentProgressSubject: PublishSubject<Int> = PublishSubject.create()
    private val currentProgressStateSubject: BehaviorSubject<LessonStep> = BehaviorSubject.create()

    val progress: Observable<Int> = currentProgressSubject
    val progressState: Observable<LessonStep> = currentProgressStateSubject
    /**
     * This is empty after loadLesson until syncNodes or moveToAssessment sets it, and advanceBy
     * matches only against it.
     */
    private var currentKey = ""

    /**
     * Flattens a lesson tree node to a list of its values
     */
    private fun flattenLessonNodes(lessonNode: TreeNode<TherapyContentTreeNode>?): List<TherapyContentTreeNode> {
        return lessonNode?.collectValues(true) ?: emptyList()
    }

    /**
     * Example: totals 3, 5 and 2 give 10, so nextIndex 4 gives 40. With a total of 7, nextIndex 3
     * gives ceil(42.86) = 43. A zero total with a positive nextIndex divides to Infinity, which
     * toInt caps at Int.MAX_VALUE, so min returns 100.
     */
    private fun percentComplete(nextIndex: Int): Int {
        val totalFormFields = progressNodes.sumOf { it.totalFormFields }
        return when {
            // A negative argument, such as the -1 from progressBefore, yields 0.
            progressNodes.isNotEmpty() && nextIndex > 0 -> min(
                100,
                //round up, capped at 100
                ceil(nextIndex.toDouble() / totalFormFields.toDouble() * 100).toInt()
            )
            else -> 0
        }
    }

    /**
     * Computes the total progress steps before the given node in the current traversal direction
     */
    private fun progressBefore(nodeKey: String, direction: Direction): Int {
        // candidates are searched from startIndex onward, whatever the direction
        val nodes = progressNodes.filterIndexed { index, progressNode ->
            index >= startIndex && progressNode.contentKey == nodeKey
        }

        // With totals 3, 5 and 2 and the node at index 2, the sum is 3 + 5 = 8. If indexOfNode
        // returns -1, no index is below it, so the sum is 0.
        if (nodes.isNotEmpty()) {
            val progressNode = nodes[0]
            val index = indexOfNode(progressNode, direction)

            return progressNodes.filterIndexed { i, _ ->
                i < index
            }.sumOf { it.totalFormFields }
        }

        // percentComplete maps this -1 to 0.
        return -1
    }

    /**
     * Returns the index of the first [ProgressNode] with the key of [searchNode] in the current traversal direction
     */
    fun indexOfNode(searchNode: ProgressNode, direction: Direction): Int {
        var foundIndex = -1
        // The scan starts at index 0 whatever the direction. Backward, this returns the lowest
        // matching index not above startIndex rather than the nearest one.
        progressNodes.forEachIndexed { index, it ->
            val indexCondition = if (direction == FORWARD) index >= startIndex else index <= startIndex
            if (foundIndex == -1 && indexCondition && it.contentKey == searchNode.contentKey) {
                foundIndex = index
            }
        }
        return foundIndex
    }

    /**
     * Loads all the [ContentNode] nodes from the [lessonNode]
     */
    fun loadLesson(lessonNode: TreeNode<TherapyContentTreeNode>) {

        // Nodes that are not ContentNode, and content nodes for which the navigator finds no
        // entry, are dropped.
        val gatheredNodes = flattenLessonNodes(lessonNode).mapNotNull {
            when (it) {
                //map all content nodes to a corresponding progress node
                is ContentNode -> stateHistory?.navigator?.findContentEntry(it.contentReference)
                else -> {
                    null
                }
            }
        }

        /**
         *  Insert each node's assessment entry right after its progress node so it is counted in [percentComplete]
         */
        val progressNodesList = gatheredNodes.toMutableList()

        // This pairs each gathered node's key with the entry findEntry returns for it, skipping
        // keys without one.
        val assessments = progressNodesList.mapNotNull { it ->
            it.let {
                stateHistory?.navigator?.findEntry(it.contentKey)?.let { entry ->
                    Pair(it.contentKey, entry)
                }
            }
        }

        for ((contentKey, assessmentEntry) in assessments) {
            // The index is recomputed on each pass, so earlier insertions shift later positions
            // correctly. It is always found, because each key came from this list.
            val indexOfProgressNode =
                progressNodesList.indexOfFirst { progressNode ->
                    progressNode.contentKey == contentKey
                }
            progressNodesList.add(indexOfProgressNode + 1, assessmentEntry)
        }
        // Loading a lesson resets the cursor and current key and emits 0 percent with step Next.
        progressNodes = progressNodesList
        startIndex = 0
        currentKey = ""
        currentProgressSubject.onNext(0)
        currentProgressStateSubject.onNext(Next)
    }

    /**
     * Move progress to assessment [assessmentName] in [direction]
     */
    fun moveToAssessment(assessmentName: String, direction: Direction) {
        // Backward, every index up to startIndex qualifies, so get(0) below is the lowest match.
        progressNodes.filterIndexed { index, progressNode ->
            val indexCondition = if (direction == FORWARD) index >= startIndex else index <= startIndex
            indexCondition && progressNode.contentKey == assessmentName
        }.apply {
            if (isNotEmpty()) {
                val progressNode = get(0)
                startIndex = indexOfNode(progressNode, direction)
                currentKey = progressNode.contentKey
                val progressBefore: Int = progressBefore(assessmentName, direction)
                // Counts one step into the assessment. Example: totals 3, 5 and 2 with the
                // assessment at index 1 give 3 + 1 = 4 of 10, which is 40 percent.
                progressNode.progress = 1
                val percent = percentComplete(progressBefore + progressNode.progress)
                currentProgressSubject.onNext(percent)
                // The percentage itself is passed as nextNodes, where lessonEnd() tests it.
                updateProgressState(progressNode, percent)

            }
        }
    }

    /**
     * Updates the progress with the current and next ContentNode
     */
    fun syncNodes(
        currentNode: TreeNode<TherapyContentTreeNode>?,
        nextNode: TreeNode<TherapyContentTreeNode>?,
        direction: Direction
    ) {
        (currentNode?.value as? ContentNode)?.let { node ->

            currentKey = node.contentReference.name

            // Only a current node whose value is ContentNode is handled, and currentKey is updated
            // even when no ProgressNode matches.
            progressNodes.filterIndexed { index, progressNode ->
                val indexCondition =
                    if (direction == FORWARD) index >= startIndex else index <= startIndex
                indexCondition && progressNode.contentKey == currentKey
            }.apply {
                if (isNotEmpty()) {
                    val progressNode = get(0)
                    startIndex = indexOfNode(progressNode, direction)
                    val progressBefore = progressBefore(currentKey, direction)
                    // This percentage counts only the nodes before the current one, not its own
                    // fields.
                    val percent = percentComplete(progressBefore)
                    currentProgressSubject.onNext(percent)

                    val nextNodes = nextNode?.let { next ->
                        val nextContentKey =
                            (next.value as? ContentNode)?.contentReference?.name ?: return
                        // The whole list is searched for the next key, but progressBefore then
                        // searches only from the updated startIndex.
                        progressNodes.find { p -> p.contentKey == nextContentKey }?.let {
                            val nextIndex =
                                progressBefore(it.contentKey, direction)
                            val nextPercent = percentComplete(nextIndex)

                            // If the next node is not a ContentNode or has no ProgressNode, the
                            // earlier return exits syncNodes after the percentage was emitted but
                            // before any step is published. A null next node passes 100 instead.
                            nextPercent

                        } ?: return
                    } ?: 100

                    updateProgressState(progressNode, nextNodes)

                }
            }
        }
    }

    fun updateProgressState(progressNode: ProgressNode, nextNodes: Int) {
        val lessonEnd = nextNodes.lessonEnd()
        val currentNodeIsRemainingItem: Boolean =
            progressNode.isAssessment && progressNode.isLastField
        val entryModelExists = progressNode.assessmentEntryModel != null
        val hasScores = stateHistory?.hasScoresFor(progressNode.assessmentEntryModel) ?: false
        val isReflection =
            progressNode.therapyContentStyle?.isReflection() ?: false

        // Earlier branches win. A node that both has scores and has an entry model yields
        // AssessmentSummary, and a reflection-styled node ends the lesson even when it has scores.
        val state = when {
            lessonEnd -> LessonEnd
            isReflection -> LessonEnd
            hasScores -> AssessmentSummary
            entryModelExists -> StartAssessment
            currentNodeIsRemainingItem -> EndOfAssessment
            else -> Next
        }

        currentProgressStateSubject.onNext(state)
    }

    /**
     * Sets the current node's progress to [progress] in [direction]
     */
    fun advanceBy(progress: Int, direction: Direction) {
        // Unlike syncNodes and moveToAssessment, this leaves startIndex unchanged and reuses the
        // existing currentKey.
        progressNodes.filterIndexed { index, progressNode ->
            val indexCondition =
                if (direction == FORWARD) index >= startIndex else index <= startIndex
            indexCondition && progressNode.contentKey == currentKey
        }.apply {
            if (isNotEmpty()) {
                val progressNode = get(0)
                val progressBefore = progressBefore(currentKey, direction)
                // This overwrites the node's progress rather than adding to it. Example: 3 fields
                // before and progress 2 give 5 of 10, which is 50 percent.
                progressNode.progress = progress
                val percent = percentComplete(progressBefore + progressNode.progress)
                currentProgressSubject.onNext(percent)
                updateProgressState(progressNode, percent)
            }
        }
    }

    /**
     * Call this before loadLesson, which reads the navigator from it.
     */
    fun setStateHistory(stateHistory: TherapySession){
        this.stateHistory = stateHistory
    }

    companion object {
        private val TAG = LessonProgress::class.simpleName
        const val DEFAULT_WEIGHT = 8
    }
}

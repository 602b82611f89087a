/*
 * Keeps the therapy session in a MutableStateFlow and answers the lesson screen's queries by
 * reading that session, while RxJava subjects carry the busy flag, the assessment mode and content
 * actions. loadResumePoint zips the therapy context with the scoped contents, builds the navigator
 * and sets previousContent as the anchor. The forward and backward node lookups then step through
 * that navigator and report each step to progressManager through syncNodes. Writes of calveLin and
 * content state go to therapyContextRepository first. Only when that call succeeds do they change
 * the session's therapy context and call publishState.
 */
package app.alnoro

import widget.Action
import widget.WidgetInput
import android.util.Log
import app.core.result.StateModel
import app.html.marker.DisplayMarker
import app.keys.ScreenKey
import app.media.LessonMarker
import app.calvelin.OutputException
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import contenttree.TreeNode as TherapyNode
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import status2.ProgressStatus
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import therapy.content.tree.ContentTree
import therapy.context.TherapyContextRepository
import therapy2.TherapyContextAndScopedContents
import therapy2.TherapyRepository
import therapy2.TherapyStateStore
import tree.Direction
import tree.TreeNode

class TherapyStateManager(
        val therapyRepository: TherapyRepository,
        val therapyContextRepository: TherapyContextRepository,
        val therapyStateRepository: TherapyStateStore,
        val progressManager: LessonProgress
) : LessonContentView {

    /**
     * Anchor node found by name in loadResumePoint. The node lookup predicates in getLessonNode
     * and getCurrentLessonNode accept only nodes that have it as an ancestor, so while it is null
     * they reject every node.
     */
    var previousContent: TreeNode<TherapyNode>? = null
    /**
     * Holds the node built by recordAssessment and returned by getAssessmentNode; setComplete
     * resets it to null.
     */
    private var nextContent: TreeNode<TherapyNode>? = null
    /**
     * Set only when recordAssessment receives an assessmentEntry, and cleared by setComplete.
     */
    private var pendingContent: TreeNode<TherapyNode>? = null
    /**
     * Read by isContentComplete. loadResumePoint sets it from whether the resumed lesson node is
     * last, and setSyncAllowed overwrites it directly.
     */
    private var isLoading = false

    /**
     * A BehaviorSubject replays the latest flag to each new observeBusy subscriber, but until
     * setLoading is first called it emits nothing.
     */
    private val stateSubject = BehaviorSubject.create<Boolean>()
    private val progressFlow = progressManager.progress
    private val progressStateFlow = progressManager.progressState
    private val isEnabledFlow: Observable<Boolean> = stateSubject
    /**
     * A PublishSubject, so observers of observeAssessmentState receive only modes set after they
     * subscribe.
     */
    private val assessmentStateSubject = PublishSubject.create<LessonMarker>()
    private val assessmentFlow: Observable<LessonMarker> = assessmentStateSubject
    private val contentStateUpdateSubject = PublishSubject.create<Action>()
    /**
     * Starts as an empty session and is replaced only by saveTherapyState. Most other methods
     * mutate the current value in place, which does not emit to observeState or observeMessageRead
     * collectors.
     */
    private val stateFlow = MutableStateFlow(TherapySession.emptySession())

    override fun getTherapyContext(): TherapyContext {
        return stateFlow.value.therapyContext
    }

    /**
     * Emits the current [TherapySession] and every later one.
     */
    override fun observeState(): Flow<TherapySession> {
        return stateFlow
    }

    /**
     * Looks up a content model by name among the assessments, the resources and the
     * navigator's root contents.
     */
    override fun findModel(name: String): TherapyContentModel? {
        // The first match wins, in this order: assessments, then resource content, then the
        // navigator's root contents. A name found in several lists therefore resolves to the
        // assessment, and the last step yields null while no navigator is built.
        return getModel(name)
                ?: resolveModel(name)
                ?: stateFlow.value.navigator
                        ?.rootNode
                        ?.contentList
                        ?.firstOrNull { it.name == name }
    }

    override fun observeBusy(): Observable<Boolean> = isEnabledFlow

    override fun observeProgress(): Observable<Int> {
        return progressFlow
    }

    /**
     * Loads the therapy context and the scoped contents for [name], builds the navigator from
     * them and returns the content to resume from.
     */
    override fun loadResumePoint(
            name: String?,
            resumeContentName: String?,
            progressPercentage: Double
    ): Observable<TherapyResumeContent> {
        // Runs when loadResumePoint is called, not on subscription, and also runs when name is
        // null.
        stateFlow.value.clearHistory()

        // A null name returns an empty Observable, so subscribers complete without a
        // TherapyResumeContent and the doOnNext below never runs.
        return if (name == null) {
            Observable.empty()
        } else Observable.zip(
                        loadTherapyContext(false),
                        therapyRepository.getScopedContents(
                                forceNetwork = false,
                                anchorNodeName = name
                        ),
                        { therapyContext: TherapyContext, contents: ScopedContents ->
                            TherapyContextAndScopedContents(therapyContext, contents)
                        }
                ).map { tpl ->
                    stateFlow.value.navigator = ContentTree(tpl)
                    // Hands the freshly built navigator's current node to progressManager before
                    // the anchor is looked up.
                    stateFlow.value.currentNode?.let {
                        progressManager.loadLesson(it)
                    }

                    // Stays null if no node has this name, which later makes every forward lookup
                    // reject all nodes.
                    previousContent = stateFlow.value.findNodeByName(name)

                    when {
                        // Uses exact equality, so 1.0 resumes at the anchor with no lesson node
                        // even when resumeContentName is set, while 0.999 falls through to the
                        // next branches.
                        progressPercentage == 1.0 -> {
                            TherapyResumeContent(previousContent)
                        }
                        // Also matches when resumeContentName is null and the anchor is not a
                        // content node, since both sides are then null.
                        resumeContentName == (previousContent?.value as? TherapyNode.ContentNode)?.contentReference?.name -> {
                            TherapyResumeContent(previousContent)
                        }
                        resumeContentName != null && resumeContentName.isNotEmpty() -> {
                            // Step forward until the node to resume from is reached
                            do {
                                // Each call advances one node and syncs progress forward. The loop
                                // stops at the node whose content name matches, or when the lookup
                                // returns null, so an unknown name walks to the end.
                                val next = getLessonNode()
                            } while (next != null && (next.value as? TherapyNode.ContentNode)?.contentReference?.name != resumeContentName)

                            // The lesson node is the session's lastNode after stepping, not the
                            // local next from the loop.
                            TherapyResumeContent(previousContent, getCurrentNode())
                        }
                        else -> TherapyResumeContent(previousContent)
                    }
                }.doOnNext { t: TherapyResumeContent? ->
                    if (t != null) {
                        // Becomes true only when a lesson node exists and isLast returns true; a
                        // null lesson node gives false.
                        isLoading = t.lessonNode?.isLast() ?: false
                    }
                }
    }

    override fun getCalveLin(): JSONObject? {
        return stateFlow.value.workingJson
    }

    override fun observeOutput(path: String?): Observable<Any> {
        // An unresolved path becomes an empty string because RxJava cannot emit null. The
        // Observable emits once and completes.
        val outputValue = resolve(path) ?: ""
        return Observable.just(outputValue)
    }

    /** Emits the progress state of the current lesson. */
    override fun observeProgressState(): Observable<LessonStep> = progressStateFlow

    /**
     * Replaces the current session state and emits once it has been set.
     */
    override fun saveTherapyState(therapyState: TherapySession): Flow<Unit> {
        // The flow is cold, so the session is replaced only when it is collected, once per
        // collection.
        return flow<Unit> {
            Log.d("TherapyStateManager","Updating therapy state")
            // MutableStateFlow.emit never suspends. An equal session is not delivered to
            // collectors.
            stateFlow.emit(therapyState)

            emit(Unit)
        }
    }

    override fun getContentName(): String? {
        return stateFlow.value.entryId
    }

    /**
     * Returns the node from [TherapySession.skipToNext] after syncing the progress backward.
     */
    override fun getCurrentLessonNode(): TreeNode<TherapyNode>? {
        val nextNode: TreeNode<TherapyNode>?
        val stateNode: TreeNode<TherapyNode>?

        nextNode = stateFlow.value.skipToNext()
        stateNode = stateFlow.value.findNode {
            previousContent != null && it != null && it.hasAncestor(previousContent!!)
        }

        // Mirrors getLessonNode, but syncs progress in the BACKWARD direction using the node from
        // skipToNext.
        progressManager.syncNodes(nextNode, stateNode, Direction.BACKWARD)
        return nextNode
    }

    override fun setLoading(state: Boolean) {
        stateSubject.onNext(state)
    }

    override fun showPlaceholder() {
        // Reaches only the current subscribers of the content-state subject; a later subscriber
        // never sees this placeholder.
        observeContentStates().onNext(DisplayMarker.Placeholder)
    }

    override fun getAssessmentNode(): TreeNode<TherapyNode>? = nextContent

    override fun resolve(path: String?): Any? {
        val currentState = stateFlow.value
        // Falls back to resolveValue only when getValue returns null.
        return currentState.getValue(path) ?: currentState.resolveValue(path)
    }

    override fun observeContentStates(): PublishSubject<Action> {
        return contentStateUpdateSubject
    }


    override fun saveCalveLinSingle(
            key: String,
            calveLin: JSONObject?
    ): Single<JSONObject> {
        return when {
            // The supplier creates the exception on subscription, and nothing is sent to the
            // repository.
            calveLin == null -> Single.error {
                OutputException("null calveLin not allowed")
            }
            else -> {
                // Stores calveLin locally and publishes only after the repository call succeeds.
                // The local copy is the argument itself, while the Single emits the repository's
                // response.
                therapyContextRepository.sendCalveLin(
                        key,
                        calveLin
                ).doOnSuccess { jsonObject ->
                    stateFlow.value.therapyContext.putUserOutput(
                            key,
                            calveLin
                    )
                    publishState(stateFlow.value)
                }

            }
        }
    }

    override fun loadTherapyContext(forceNetwork: Boolean): Observable<TherapyContext> {
        val existingContext = stateFlow.value.therapyContext

        // An empty context name means no context is loaded yet, so it is fetched with
        // forceNetwork. Otherwise the cached context is emitted once and forceNetwork is ignored.
        return if (existingContext.name.isEmpty()) {
            therapyContextRepository.getTherapyContext(forceNetwork)
        } else {
            Observable.create { emitter ->
                emitter.onNext(existingContext)
                emitter.onComplete()
            }
        }
    }

    override fun hasNextContent(): Boolean = stateFlow.value.isEntryScored

    override fun readContentState(contentStatePath: ContentStatePath): List<Any> {
        return stateFlow.value.getStateValues(contentStatePath)
    }

    override fun getContentNames(): List<String> {
        return stateFlow.value.referenceIds
    }


    override fun recordAssessment(
            assessmentEntryModel: AssessmentEntryModel,
            assessmentEntry: ContentReference?
    ) {
        // Example: a model named X yields a nextContent node whose reference comes from X, with
        // Started status and "{}" as props.
        stateFlow.value.setCurrentEntry(assessmentEntryModel)
        val reference = ContentReference.fromName(assessmentEntryModel.name)
        val status = ProgressStatus.Started
        val node = TherapyNode.ContentNode(
                contentReference = reference,
                stateInfo = ContentStateInfo(
                        reference.name, status.rawValue, "{}"
                )
        )

        setNextContent(TreeNode(node))

        assessmentEntry?.let {
            // This node takes assessmentEntry as its reference, but its state info reuses the
            // model's name and the Started status.
            val entryNode = TherapyNode.ContentNode(
                    contentReference = assessmentEntry,
                    stateInfo = ContentStateInfo(
                            reference.name, status.rawValue, "{}"
                    )
            )

            pendingContent = TreeNode(entryNode)
        }
    }

    override fun getModel(name: String): TherapyContentModel? {
        return stateFlow.value
                .therapyContext
                .assessments
                .firstOrNull {
                    it.name == name
                }
    }

    override fun getKey(): String = stateFlow.value.therapyContext.constants

    override fun saveContentState(
            contentStateUpdate: UpdateNodeState
    ): Single<UpdateNodeState> {
        // A null node, or a node that is not a ContentNode, is returned unchanged with no
        // repository call.
        val stateInfo = (contentStateUpdate.node?.value as? TherapyNode.ContentNode)?.stateInfo
                ?: return Single.just(contentStateUpdate)

        return when {
            // Content already Done is not sent again.
            stateInfo.statusValue == ProgressStatus.Done -> Single.just(
                    contentStateUpdate
            )
            else -> {
                // Keeps the stored name and props and takes only the status from the update.
                val contentState = ContentStateInfo(
                        stateInfo.contentName,
                        contentStateUpdate.status.rawValue,
                        stateInfo.props
                )
                // The repository result is written to the node first. The following doOnSuccess
                // reads it back from the node to update the therapy context and publish, so the
                // two steps must stay in this order; an error skips both.
                therapyContextRepository.updateContentState(contentState).doOnSuccess { updatedStateInfo ->
                    (contentStateUpdate.node?.value as? TherapyNode.ContentNode)?.stateInfo = updatedStateInfo
                }.map { contentStateUpdate }.doOnSuccess { updatedState ->
                    val newState = stateFlow.value
                    val therapyContext = newState.therapyContext
                    (updatedState.node?.value as? TherapyNode.ContentNode)?.stateInfo?.let { updatedStateInfo ->
                        therapyContext.setContentState(updatedStateInfo)
                        publishState(newState)
                    }
                }
            }
        }
    }

    override fun isLessonEnd(): Boolean = stateFlow.value.isDirty


    /**
     * findNextNode and findNode use the same predicate, so both results are limited to descendants
     * of previousContent.
     */
    override fun getLessonNode(): TreeNode<TherapyNode>? {
        val current = stateFlow.value
        val contentnode = current.findNextNode(
                { contentNode ->
                    previousContent != null &&
                            contentNode != null &&
                            contentNode.hasAncestor(previousContent!!)
                }
        )
        val stateNode = current.findNode (
                { contentNode ->
                    previousContent != null &&
                            contentNode != null &&
                            contentNode.hasAncestor(previousContent!!)
                }
        )

        progressManager.syncNodes(contentnode, stateNode, Direction.FORWARD)

        return contentnode
    }

    override fun getCurrentContent(): TreeNode<TherapyNode>? = pendingContent // caches lessonnode, cleared when setComplete is called


    override fun setComplete(isComplete: Boolean?) {
        // Clears both cached nodes, so getAssessmentNode and getCurrentContent return null
        // afterwards.
        stateFlow.value.finishAssessment(isComplete)
        setNextContent(null)
        pendingContent = null
    }

    override fun getCalveLinFor(messageName: String): JSONObject {
        val key = ScreenKey.requireName(messageName)
        val json = stateFlow.value.contextJson
        // JSONObject.put returns the same object, so this marks the key true in the session's own
        // contextJson and returns that object.
        return json.put(key, true)
    }

    fun setNextContent(nextContent: TreeNode<TherapyNode>?) {
        this.nextContent = nextContent
    }

    override fun setCurrentContent(userOutputKey: String?) {
        stateFlow.value.removeValue(userOutputKey)
    }

    override fun setSyncAllowed(isAllowed: Boolean) {
        this.isLoading = isAllowed
    }

    override fun isContentComplete(): Boolean = isLoading


    override fun observeMessageRead(
            messageName: String,
            messageId: String
    ): Flow<Boolean> = stateFlow.map { state ->
        val seenSubmittedResponse = state.contextJson.opt(ScreenKey.requireName(messageName)) as? Boolean ?: false
        val seenLocalResponse = state.contextJson.opt(ScreenKey.messageKey(messageId)) as? Boolean ?: false
        seenSubmittedResponse || seenLocalResponse
    }

    override fun moveProgress(dist: Int, direction: Direction) {
        progressManager.advanceBy(dist, direction)
    }

    override fun setAssessmentState(mode: LessonMarker?) {
        // A null mode is sent as LessonMarker.None.
        assessmentStateSubject.onNext(mode ?: LessonMarker.None)
    }

    override fun observeAssessmentState(): Observable<LessonMarker> = assessmentFlow

    override fun getCurrentNode(): TreeNode<TherapyNode>? = stateFlow.value.lastNode

    override fun observeLessonState(): Observable<TherapySession> = therapyStateRepository.observeTherapyState(true)

    override fun observeTherapyState(): Single<TherapySession>{
        // Runs once per subscription and reads the session current at that moment, then pushes it
        // to progressManager before emitting it.
        return Single.create { emitter ->
            val newState = stateFlow.value

            progressManager.setStateHistory(newState)
            emitter.onSuccess(newState)
        }
    }

    override fun updateContentStateWith(outputPath: String, output: WidgetInput) {
        stateFlow.value.putOutput(outputPath = outputPath, output = output)
    }

    override fun observeBanner(bannerName: String): Flow<JSONObject> {
        // First marks the banner in contextJson, then saves the whole JSON under the
        // dismissed-messages key. Any state other than Loaded maps to an empty JSONObject.
        return getCalveLinFor(messageName = bannerName)
                .let { saveCalveLin(ScreenKey.UserDismissedMessages.rawValue, it) }
                .map { (it as? StateModel.Loaded<JSONObject>)?.data ?: JSONObject() }
    }

    override fun setResumeContent(assessmentname: String) {
        progressManager.moveToAssessment(assessmentname, Direction.FORWARD)
    }

    /**
     * A null name returns null without a lookup. Only resource content is searched, not
     * assessments.
     */
    override fun getBackgroundImage(name: String?): TherapyContentModel? = name?.let { resolveModel(it) }

    override fun resolveModel(name: String): TherapyContentModel? {
        return stateFlow.value
                .therapyContext
                .resourceContent
                .firstOrNull { it.name == name }
    }

    private fun publishState(state: TherapySession): Unit {
        // Gives progressManager the state history before the session is saved to the store.
        progressManager.setStateHistory(state)
        therapyStateRepository.saveTherapyState(state)
    }
}

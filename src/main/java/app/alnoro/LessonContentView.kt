/*
 * Declares what a lesson screen's backing component must provide: therapy session, assessment and
 * lesson state streams, walking the content tree, loading resume points, and saving content state
 * and calveLin outputs. Nearly every member is abstract. The two with bodies, saveContentState2
 * and saveCalveLin, take the Rx Single from their abstract counterpart and turn it into a Flow of
 * StateModel using the private helpers at the end. Loaded carries the saved value and Failure
 * carries a one-element message list, so collectors receive both success and failure as values.
 */
package app.alnoro

import widget.Action
import app.outputs.OutputSource as ActionSource
import widget.WidgetInput
import app.core.livedata.singleToFlowRecovering
import app.core.result.StateModel
import app.media.LessonMarker
import authentication.BannerRepository
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import therapy.context.ContentModelLocator
import therapy.context.ContentModelResolver
import therapy.context.ContentModelSource
import therapy.context.TherapyKeyProvider
import contenttree.TreeNode as TherapyContentTreeNode
import tree.Direction
import tree.TreeNode

@Suppress("UNUSED")
interface LessonContentView: ActionSource,
    TherapyKeyProvider,
    ContentModelLocator,
    ContentModelSource,
    ContentModelResolver,
    BannerRepository {

    fun observeTherapyState(): Single<TherapySession>

    /**
     * This returns the same TherapySession type as observeTherapyState and observeLessonState, but
     * as a coroutine Flow, so coroutine callers can collect it directly.
     */
    fun observeState(): Flow<TherapySession>

    fun observeAssessmentState(): Observable<LessonMarker>

    fun setAssessmentState(data: LessonMarker?)

    fun observeLessonState(): Observable<TherapySession>

    fun moveProgress(progress: Int, direction: Direction)

    fun setComplete(isComplete: Boolean?)

    fun showPlaceholder()

    fun setLoading(loadingState: Boolean)

    fun observeBusy(): Observable<Boolean>

    fun getCurrentLessonNode(): TreeNode<TherapyContentTreeNode>?

    fun getAssessmentNode(): TreeNode<TherapyContentTreeNode>?

    fun getCurrentContent(): TreeNode<TherapyContentTreeNode>?

    fun setCurrentContent(name: String?)

    fun setResumeContent(name: String)

    fun getContentName(): String?

    fun getCurrentNode(): TreeNode<TherapyContentTreeNode>?

    fun getLessonNode(): TreeNode<TherapyContentTreeNode>?

    fun getContentNames(): List<String>

    override fun getModel(name: String): TherapyContentModel?

    fun getBackgroundImage(name: String?): TherapyContentModel?

    fun readContentState(contentStatePath: ContentStatePath): List<Any>

    fun recordAssessment(entry: AssessmentEntryModel, contentReference: ContentReference?)

    fun loadTherapyContext(forceNetwork: Boolean): Observable<TherapyContext>

    fun getTherapyContext(): TherapyContext?

    fun isLessonEnd(): Boolean

    fun isContentComplete(): Boolean

    fun setSyncAllowed(isAllowed: Boolean)

    fun hasNextContent(): Boolean

    fun loadResumePoint(
        name: String?,
        resumeContentName: String?,
        progressPercentage: Double
    ): Observable<TherapyResumeContent>

    /**
     * This is the abstract save that saveContentState2 wraps, so implementers only supply this
     * Single.
     */
    fun saveContentState(contentStateUpdate: UpdateNodeState): Single<UpdateNodeState>

    /**
     * A successful save becomes Loaded holding the returned UpdateNodeState, and an error
     * signalled by the Single becomes Failure through onErrorReturn.
     */
    fun saveContentState2(contentStateUpdate: UpdateNodeState): Flow<StateModel<UpdateNodeState>> =
        saveContentState(contentStateUpdate)
            .map(::toStateSuccess)
            .onErrorReturn(::toStateError)
            .singleToFlowRecovering {
                // This is a second fallback for any throwable that still reaches
                // singleToFlowRecovering after onErrorReturn; a null message is replaced by fixed
                // text.
                StateModel.Failure(listOf(it.message ?: "error occurred in converting stateUpdate to flow"))
            }

    fun updateContentStateWith(nodeName: String, input: WidgetInput)

    fun getCalveLin(): JSONObject?

    fun getCalveLinFor(messageName: String): JSONObject

    /**
     * This is the Rx form that saveCalveLin wraps, and its JSONObject result becomes the Loaded
     * value.
     */
    fun saveCalveLinSingle(key: String, calveLin: JSONObject?): Single<JSONObject>

    /**
     * Uses the same adaptation as saveContentState2, but for user outputs. A null calveLin is
     * handed to saveCalveLinSingle as is.
     */
    fun saveCalveLin(key: String, calveLin: JSONObject?): Flow<StateModel<JSONObject>> =
        saveCalveLinSingle(key, calveLin)
            .map { toOutputSuccess(it) }
            .onErrorReturn { toOutputError(it) }
            .singleToFlowRecovering {
                StateModel.Failure(listOf(it.message ?: "Error occurred in updating user outputs flow (from rx)"))
            }

    fun saveTherapyState(therapyState: TherapySession): Flow<Unit>

    fun observeProgress(): Observable<Int>

    fun observeProgressState(): Observable<LessonStep>

    fun observeContentStates(): PublishSubject<Action>

    /**
     * Kotlin allows private members with bodies in an interface. These four helpers are used only
     * by the two default save methods above.
     */
    private fun toStateSuccess(updateNodeState: UpdateNodeState): StateModel<UpdateNodeState> {
        return StateModel.Loaded(updateNodeState)
    }

    /**
     * Wraps the error message in a one-element Failure list, using fixed text when the message is
     * null.
     */
    private fun toStateError(err: Throwable): StateModel<UpdateNodeState> {
        return StateModel.Failure(listOf(err.message ?: "Error returned from ContentStateUpdate"))
    }

    private fun toOutputSuccess(calveLin: JSONObject): StateModel<JSONObject> {
        return StateModel.Loaded(calveLin)
    }

    /**
     * Has the same shape as toStateError but is typed for JSONObject results and has its own
     * fallback text.
     */
    private fun toOutputError(err: Throwable): StateModel<JSONObject> {
        return StateModel.Failure(listOf(err.message ?: "Error occurred in updating user outputs flow"))
    }
}

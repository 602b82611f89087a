/*
 * Drives a therapy content screen. Subscribing to loadContent loads the model named by the content
 * reference and pushes field lists through fieldsSubject. Each list is paired with the current
 * session type, turned into widgets on the main thread and emitted as ContentResult.Content on
 * contentSubject. Fields are shown one at a time unless the lesson has ended; then every field
 * whose prerequisites pass is shown at once, behind introField. showNextField and
 * showPreviousField move fieldIndex, skip fields that fail, and emit an end result when they run
 * past either end.
 */
package app.therapy4

import app.alnoro.LessonContentView
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.evratia.android.therapycontext.model.hydrate.formfield.TextField
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import app.core.livedata.toObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer
import tree.Direction
import widget.Widget
import app.formbinding.createFormFields
import app.formbinding.toFormFieldOption
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.core.result.SessionType
import app.core.base.ViewModelHost
import kotlinx.coroutines.flow.MutableStateFlow
import app.diary2.HydratedToken
import app.diary2.DiarySymptomSource
import therapy2.TherapyRepository

class TherapyContentController @javax.inject.Inject constructor(private val therapyRepository: TherapyRepository,
                               private val therapyStateManager: LessonContentView,
                               private val tokenParsingContext: DiarySymptomSource) {

    // Summary field put in front of the remaining fields when they are all shown at once
    private val introField: FormField = TextField(
            "",
            "",
            tokens = listOf(
                    DynamicToken(
                            name = "assessmentSummaryInfo",
                            display = "block",
                            command = "getAssessmentSummaryInfo"
                    )
            ),
            displayContent = DisplayContent("<p>{assessmentSummaryInfo}</p>")
    )

    /**
     * Set by loadContent. Its name selects the model, and moveProgress is called only while that
     * name is non-null.
     */
    private var contentReference: ContentReference? = null
    private var contentModel: TherapyContentModel? = null
    /**
     * May drop below zero or pass the last field; getCurrentField then returns null and the end
     * result is emitted.
     */
    private var fieldIndex = 0
    /**
     * Widgets owned by this controller; each replacement destroys them before taking the new list.
     */
    private var formFields: MutableList<Widget>? = mutableListOf()
    /**
     * False once the lesson has ended; getCurrentField then always returns null, so stepping goes
     * straight to the end results.
     */
    private var isSequential = true

    private val fieldsSubject = BehaviorSubject.create<List<FormField>>()
    private val contentSubject = BehaviorSubject.create<ContentResult>()

    /**
     * Starts as Session until bindSessionState writes the context's structure; each change
     * rebuilds the shown widgets.
     */
    private val mutableSessionState = MutableStateFlow(SessionType.Session)
    private val mutableSessionFlow = mutableSessionState

    private fun getCurrentField(index: Int): FormField? =
            contentModel?.props?.fields?.getOrNull(index)?.takeIf { isSequential }

    private fun getStateFromContext(therapyContext: TherapyContext) =
            therapyContext.structure

    private fun replaceFormFields(fields: List<Widget>?) {
        formFields?.forEach { it.destroy() }
        formFields?.clear()
        formFields = fields?.toMutableList() ?: mutableListOf()
    }

    /**
     * Each prerequisite name must match a requirement whose evaluate returns true, and a name with
     * no match counts as false. A field with no prerequisites passes. For example, with
     * prerequisites a and b where only a is found and true, the list is [true, false], so the
     * result is false.
     */
    private fun areRequirementsMet(formField: FormField?, therapyContext: TherapyContext?): Boolean {
        if (formField == null || therapyContext == null) {
            return false
        }
        return formField.prerequisites.map {
            therapyContext.requirements.find { requirement -> requirement.name == it }
        }.map {
            it?.evaluate({ key -> therapyStateManager.resolve(key)?.toFormFieldOption() },
                    therapyStateManager::readContentState) ?: false
        }.let { it.isEmpty() || it.all { state -> state } }
    }

    /**
     * Only fields after fieldIndex are searched. The takeIf keeps a negative count away from drop,
     * which throws on one; fieldIndex reaches -2 after two backward steps from the start.
     */
    fun hasNextVisibleField(): Boolean {
        return contentModel?.props?.fields
                ?.takeIf { fieldIndex + 1 >= 0 }
                ?.drop(fieldIndex + 1)
                ?.find { areRequirementsMet(it, therapyStateManager.getTherapyContext()) } != null
    }

    fun isContentComplete(): Boolean = contentModel?.hasAssessment ?: false

    fun showNextField() {
        // The index moves before the lookup. A failing field is marked through setCurrentContent
        // with its output path and skipped by recursion.
        val field = getCurrentField(++fieldIndex)
        if (field != null) {
            if (areRequirementsMet(field, therapyStateManager.getTherapyContext())) {
                contentReference?.takeIf { it.name != null }?.let {
                    therapyStateManager.moveProgress(fieldIndex, Direction.FORWARD)
                }
                fieldsSubject.onNext(listOf(field))
            } else {
                therapyStateManager.setCurrentContent(field.output?.path)
                showNextField()
            }
        } else {
            // Past the last field, an assessment entry model takes precedence. Otherwise
            // hasFields is reported, which is null when no model is loaded.
            with(contentModel) {
                if (this != null && hasAssessmentEntryModel()) {
                    props?.assessmentEntryModel?.let {
                        therapyStateManager.setResumeContent(it.name)
                        contentSubject.onNext(ContentResult.AssessmentStart(contentReference, it))
                    } ?: contentSubject.onNext(ContentResult.Error("had assessmentEntryModel, but object was null"))
                } else {
                    contentSubject.onNext(ContentResult.Finished(this?.hasFields))
                }
            }
        }
    }

    fun showPreviousField() {
        // Skips failing fields like showNextField but without setCurrentContent. Past the start,
        // Returned carries hasAssessment, which is null when no model is loaded.
        val field = getCurrentField(--fieldIndex)
        if (field != null) {
            if (areRequirementsMet(field, therapyStateManager.getTherapyContext())) {
                contentReference?.takeIf { it.name != null }?.let {
                    therapyStateManager.moveProgress(fieldIndex, Direction.BACKWARD)
                }
                fieldsSubject.onNext(listOf(field))
            } else {
                showPreviousField()
            }
        } else {
            contentSubject.onNext(ContentResult.Returned(contentModel?.hasAssessment))
        }
    }

    fun bindSessionState(lifecycleDisposable: LifecycleDisposer) {
        val sessionState = therapyStateManager.loadTherapyContext(false).map { getStateFromContext(it) }
        // Context errors are only logged at debug level, and the subscription ends with the given
        // lifecycle.
        sessionState.subscribeObservable({
            mutableSessionState.value = it
        }, TherapyDebugLogger::logDebug).addToLifecycle(lifecycleDisposable)
    }

    fun releaseFields() {
        // Destroys the widgets first. Because a null formFields skips the destroy, a later
        // replaceFormFields call simply starts a new list.
        replaceFormFields(null)
        formFields = null
    }

    fun getContentActions(): Observable<ContentAction> {
        // Reads contentModel at subscription, not at call time; with no model the stream completes
        // at once.
        return Observable.create<ContentAction> { subscriber ->
            (contentModel?.props?.actions ?: emptyList()).forEach {
                subscriber.onNext(it)
            }
            subscriber.onComplete()
        }
    }

    fun loadContent(therapyContentInput: TherapyContentInput, lifecycleViewModelProvider: ViewModelHost): Observable<ContentResult> {
        var formFieldDisposable: Disposable? = null
        contentReference = therapyContentInput.reference

        // The widget pipeline is built only when the returned stream is subscribed, and
        // subscribing to fieldsSubject runs loadContentModel. Since fieldsSubject is a
        // BehaviorSubject, the list pushed during that step still reaches the chain. switchMap
        // drops the old session pairing when a new list arrives.
        return contentSubject
                .doOnSubscribe { _ ->
                    formFieldDisposable = fieldsSubject.doOnSubscribe { loadContentModel(it) }
                            .switchMap { combineWithSession(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { mapToWidgetState(lifecycleViewModelProvider, it) }
                            .doOnNext {
                                replaceFormFields(it.second)
                                // An empty widget list moves on to the next field, and the filter
                                // below stops it from becoming a result.
                                if (it.second.isEmpty()) {
                                    showNextField()
                                }
                            }
                            .filter { it.second.isNotEmpty() }
                            .flatMap { loadWidgets(it) }
                            .subscribeObservable({
                                // A null or empty title of the first field falls back to the
                                // reference's title.
                                val name = if (it.name.isEmpty()) contentReference?.title else it.name
                                therapyStateManager.setAssessmentState(contentModel?.props?.parsedStyle)
                                contentSubject.onNext(ContentResult.Content(name, contentReference?.id,
                                        contentModel?.props, it.hydratedTokens, it.widgets))
                            }, TherapyErrorLogger::logError)
                }
                .doOnDispose {
                    // Each loadContent call keeps its own handle, so disposing its stream ends its
                    // own pipeline.
                    formFieldDisposable?.dispose()
                }
    }

    private fun loadContentModel(disposable: Disposable) {
        contentModel = contentReference?.name?.let { therapyStateManager.findModel(it) }
        fieldIndex = 0
        contentModel?.fillFieldDescriptions()
        contentModel?.fillFieldTitles()

        isSequential = !therapyStateManager.isLessonEnd()

        // In sequential mode a missing first field, or no model at all, emits nothing, not even
        // Finished.
        if (isSequential) {
            getCurrentField(fieldIndex)?.also { formField ->
                if (areRequirementsMet(formField, therapyStateManager.getTherapyContext())) {
                    fieldsSubject.onNext(listOf(formField))
                } else {
                    showNextField()
                }
            }
        } else {
            contentModel?.props?.let { props ->
                props.fields?.filter { areRequirementsMet(it, therapyStateManager.getTherapyContext()) }?.toMutableList()?.also {
                    // introField goes first unchecked, so the list is emitted even when no field
                    // passes.
                    it.add(0, introField)
                    fieldsSubject.onNext(it)
                }
            }
        }
    }

    private fun loadWidgets(it: Pair<String?, List<Widget>>) =
            tokenParsingContext.let { tokenContext ->
                val hydratedTokens = contentModel?.props?.fields?.firstOrNull()?.tokens
                // When buildDiaryDiagrams gives no stream, one tuple with no tokens is emitted
                // instead.
                tokenContext.buildDiaryDiagrams(it.first, hydratedTokens)?.map { tuple ->
                    createContentTuple(it, tuple)
                } ?: Observable.just(ContentTuple(it.first ?: "", it.second, listOf()))
            }

    private fun createContentTuple(it: Pair<String?, List<Widget>>, tuple: List<HydratedToken>?) =
            ContentTuple(it.first ?: "", it.second, tuple ?: listOf())

    private fun mapToWidgetState(host: ViewModelHost, it: Pair<SessionType, List<FormField>>) =
            Pair(it.second.firstOrNull()?.title,
                    it.second.createFormFields(therapyStateManager, therapyStateManager, host,
                            showTitle = true,
                            readOnly = when (it.first) {
                                // Phase is always read-only; Session is read-only only when the
                                // model lacks a contentSummary.
                                SessionType.Phase -> true
                                SessionType.Session -> contentModel?.props?.contentSummary == null
                            },
                            contentStyle = contentModel?.props?.parsedStyle))

    /**
     * Every session value is paired with the same fields, so a session change rebuilds their
     * widgets.
     */
    private fun combineWithSession(it: List<FormField>): Observable<Pair<SessionType, List<FormField>>> =
            mutableSessionState.toObservable()
                    .map { sessionType -> Pair(sessionType, it) }

    /**
     * Output of loadWidgets: the display name, the widgets and the hydrated tokens, which are
     * empty when none were built.
     */
    data class ContentTuple(val name: String, val widgets: List<Widget>?, val hydratedTokens: List<HydratedToken>)
}

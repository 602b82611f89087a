/*
 * Turns a named therapy content node into a title stream and a list of form widgets. Subclasses
 * supply the content name and an enabled flag. Each refresh loads the node again, and the title
 * and items share that one load. Each new item list first destroys the widgets of the previous
 * list.
 */
package therapycontent

import app.alnoro.LessonContentView
import app.core.base.ViewModelHost
import app.formbinding.createFormFields
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import therapy2.TherapyRepository
import widget.Widget

/**
 * Shows the content node that [observeContentName] names. Its fields take input only while
 * [observeEnabled] gives true; the user's saved outputs fill them in.
 */
abstract class TherapyContentProvider(
    private val therapyRepository: TherapyRepository,
    private val therapyStateManager: LessonContentView
) : TherapyContentSource {

    /**
     * Its Unit default lets the first subscriber load the node at once, with no call to refresh.
     */
    private val refreshTrigger = BehaviorSubject.createDefault(Unit)
    /**
     * The widgets from the latest build, kept so that dispose can destroy them.
     */
    private var widgets: List<Widget> = emptyList()

    abstract fun observeEnabled(): Observable<Boolean>

    abstract fun observeContentName(): Observable<String>

    // One load per refresh, shared by the title and the items.
    private val content: Observable<TherapyContentModel> = refreshTrigger
        .switchMap { observeContentName() }
        .switchMap { therapyRepository.getContentNode(it) }
        .replay(1)
        .refCount()

    override fun observeTitle(): Observable<String> = content.map { it.title }

    /**
     * Rebuilds on every content or enabled emission. When enabled is false, the fields are built
     * read-only.
     */
    override fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> =
        Observable.combineLatest(content, observeEnabled()) { model, enabled ->
            dispose()
            // therapyStateManager fills both of the first two parameters.
            model.props.fields.createFormFields(
                therapyStateManager,
                therapyStateManager,
                lifecycleViewModelProvider,
                readOnly = !enabled,
                showTitle = true,
                contentStyle = null
            ).also { widgets = it }
        }

    override fun refresh() {
        refreshTrigger.onNext(Unit)
    }

    /**
     * Also runs before each rebuild. Afterwards the list is empty, so a second call destroys
     * nothing.
     */
    override fun dispose() {
        widgets.forEach { it.destroy() }
        widgets = emptyList()
    }
}

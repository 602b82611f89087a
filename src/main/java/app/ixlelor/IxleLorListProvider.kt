/*
 * Builds IxleLor list rows from constants held in the lesson content state. Each refresh call
 * pushes a trigger, and switchMap swaps to a fresh IxleLor content fetch, dropping any earlier one
 * still running. The resulting layout is shared through shareLatest and mapped to rows. Nothing
 * loads until refresh is first called, because the trigger is a PublishSubject with no initial
 * value.
 */
package app.ixlelor

import app.activity2.ActivityType
import app.errors.ApiFailureException
import app.core.livedata.jsonArrayAtPath
import app.core.livedata.parseFormFieldOptions
import app.core.livedata.toObservable
import com.evratia.android.core.model.FormFieldOption as FormFieldItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.layout.context.LayoutContext
import app.layout.context.IxleLorLayoutContext
import rx.ext.shareLatest
import app.activity.repository.ActivityRepository
import app.core.result.StateModel
import app.alnoro.LessonContentView

class IxleLorListProvider(
    private val activityRepository: ActivityRepository,
    private val therapyStateManager: LessonContentView
) : IxleLorListSource {
    private val fetchLatestTrigger = PublishSubject.create<Unit>()
    private val layoutObservable = fetchLatestTrigger
            .switchMap { loadLayout(it) }.shareLatest()


    private val items: Observable<List<RowItemModel>> =
        layoutObservable.map { toFormItems(it) }

    override fun getItems() = items

    override fun refresh() {
        fetchLatestTrigger.onNext(Unit)
    }

    private fun toFormItems(layout: IxleLorLayoutContext): List<RowItemModel> {
        val jsonPath = layout.allActivitiesRef.constantsPath
        val frequencyJSONString = therapyStateManager.getKey()
        // A null key, or a null array at the path, is interpolated into the literal string "null",
        // and that string is what gets parsed.
        val fullArgument = "${frequencyJSONString?.jsonArrayAtPath(jsonPath)}"
        // A null parse result falls back to an empty row list.
        return fullArgument.parseFormFieldOptions()?.map { option ->
            val item: FormFieldItem = FormFieldItem(option.name, option.label)
            IxleLorItemMapper().toListItem(item)
        } ?: listOf()
    }

    private fun loadLayout(unit: Unit) =
        activityRepository
            .fetchContent(ActivityType.IxleLor)
            .toObservable()
            .map { extractLayoutContext(it) }

    /**
     * Any state other than Loaded, or Loaded with null data, throws ApiFailureException and errors
     * the stream. Loaded data of another layout type fails the cast below with ClassCastException.
     */
    private fun extractLayoutContext(state: StateModel<LayoutContext>): IxleLorLayoutContext {
        val data = (state as? StateModel.Loaded<*>)?.data ?:
            throw ApiFailureException("No success returned from layout context")
        return data as IxleLorLayoutContext
    }
}

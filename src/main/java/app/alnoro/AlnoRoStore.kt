/*
 * Keeps Alno Ro diary outputs per date and exposes them as observable streams for form widgets.
 * Entries come in through addEntries or storeEntry and are indexed by DateKey in two maps.
 * selectDate sets the current key, and setOutput writes into that key's outputs and emits them. A
 * combined stream maps the selected date to its outputs and drives observeOutput and
 * observeFieldVisibility. selectDate must run first, because setOutput ignores writes and
 * createDiaryEntry returns null while selectedDate is unset.
 */
package app.alnoro

import app.activity.ActivityRecord
import app.activity.repository.ActivityRepository
import app.activity.repository.ConfigurableAlnoRoEntryWrapper
import app.activity2.ActivityType
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.errors.ApiFailureException
import app.formbinding.toFormFieldOption
import app.layout.context.LayoutContext
import app.outputs.OutputSource
import widget.WidgetInput
import app.calvelin.SavedOutputs
import com.evratia.android.api.model.activity.alnoro.ConfigurableAlnoRoEntry
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import therapy2.TherapyRepository

@javax.inject.Singleton
class AlnoRoStore @javax.inject.Inject constructor(
    private val therapyRepository: TherapyRepository,
    private val activityRepository: ActivityRepository
) : OutputSource {
    private val diaryCode: String = "CSDS"
    /**
     * Replays the latest field to each new subscriber of formFields.
     */
    private val formFieldSubject: BehaviorSubject<FormField> = BehaviorSubject.create()
    /**
     * Starts at today's key, so the combined stream emits before any selectDate call, even though
     * selectedDate stays null until then.
     */
    private val dateSubject: BehaviorSubject<DateKey> =
        BehaviorSubject.createDefault(DateKey(TimestampFormat.RecordKey.format(Date())))
    private val outputsSubject: BehaviorSubject<SavedOutputs> =
        BehaviorSubject.createDefault(SavedOutputs())
    /**
     * The emitted value is ignored; the whole per-date map is passed on so the date lookup reruns
     * after any setOutput.
     */
    private val outputsObservable: Observable<MutableMap<DateKey, SavedOutputs>> =
        outputsSubject.map { outputsByDate }
    /**
     * A selected date with no outputs gets an empty SavedOutputs inserted into outputsByDate, so
     * later setOutput calls for that date extend the object already emitted.
     */
    private var observableOutputsForSelectedDate: Observable<SavedOutputs> =
        Observable.combineLatest(dateSubject, outputsObservable) { date, map ->
            map[date] ?: SavedOutputs().also { outputs ->
                map[date] = outputs
            }
        }
    private var selectedDate: DateKey? = null
    private val outputsByDate: MutableMap<DateKey, SavedOutputs> = mutableMapOf()
    private var listener: AlnoRoListener? = null
    private val entriesByDate: MutableMap<DateKey, ActivityRecord> = mutableMapOf()
    val formFields: Observable<FormField> = formFieldSubject

    fun addEntries(entries: List<ActivityRecord>) {
        entries.forEach { item -> storeEntry(item) }
    }

    // Paths without a value never emit.
    override fun observeOutput(path: String?): Observable<Any> =
        observableOutputsForSelectedDate.flatMap { outputs ->
            outputs.get(path)?.let { Observable.just(it) } ?: Observable.never()
        }

    fun clearOutputs() {
        outputsByDate.clear()
        entriesByDate.clear()
    }

    fun createDiaryEntry(): ConfigurableAlnoRoEntryWrapper? {
        val selectedDate = selectedDate ?: return null
        // Reads the nested SavedOutputs that storeEntry places under this key and serializes it;
        // with no stored entry for the date, there is nothing to send.
        val payload = (outputsByDate[selectedDate]
            ?.get("activityContext.alnoRo") as? SavedOutputs)
            ?.toJson() ?: return null

        // Null when the selected date has no stored record, as for a new entry.
        val status = entriesByDate[selectedDate]?.status
        return ConfigurableAlnoRoEntryWrapper(
            ConfigurableAlnoRoEntry(selectedDate.date, status, payload)
        )
    }

    /**
     * Each subscription fetches the content again, and visibility is re-evaluated on every output
     * change for the selected date.
     */
    fun observeFieldVisibility(field: FormField): Observable<Boolean> =
        Observable.combineLatest(
            activityRepository.fetchContent(ActivityType.AlnoRo)
                .toObservable()
                .map { unwrapSuccess(it) }
                .map { extractRequirements(it) },
            observableOutputsForSelectedDate
        ) { requirements, outputs ->
            requirementsSatisfied(field, this, requirements, outputs)
        }

    override fun resolve(path: String?): Any? =
        outputsByDate[selectedDate]?.get(path)

    fun selectDate(calendar: Calendar) {
        DateKey(TimestampFormat.RecordKey.format(calendar.time))
            .also {
                selectedDate = it
                dateSubject.onNext(it)
            }
    }

    fun setListener(coreModule: AlnoRoListener?) {
        listener = coreModule
    }

    fun addFormField(field: FormField) {
        formFieldSubject.onNext(field)
    }

    /**
     * Replaces any outputs already held for this key, including values set through setOutput; with
     * duplicate keys, the later entry wins.
     */
    fun storeEntry(entry: ActivityRecord) {
        outputsByDate[DateKey(entry.key)] = SavedOutputs().apply {
            put("activityContext.alnoRo", SavedOutputs.fromJson(entry.payload))
        }
        entriesByDate[DateKey(entry.key)] = entry
    }

    fun setOutput(outputPath: String, output: WidgetInput) {
        val selectedDate = selectedDate ?: return
        // Mutates the existing outputs in place, then emits them so combined observers pick up the
        // change.
        val outputs = (outputsByDate[selectedDate] ?: SavedOutputs())
            .apply { put(outputPath, output) }
        outputsByDate[selectedDate] = outputs
        outputsSubject.onNext(outputs)
    }

    companion object {
        /**
         * Any state other than Loaded with non-null data throws here, and inside the map operator
         * this ends the visibility stream with an error.
         */
        private fun unwrapSuccess(state: StateModel<LayoutContext>): LayoutContext {
            val loaded = state as? StateModel.Loaded<LayoutContext>
            val successValue = loaded?.data
            if (successValue != null) {
                return successValue
            }
            throw ApiFailureException("Cannot cast to success")
        }

        private fun extractRequirements(layoutContext: LayoutContext): List<Requirement> {
            val messages = layoutContext.context?.requirements
            if (messages != null) {
                return messages
            }
            return emptyList()
        }

        // No requirement list means hidden; no matching requirements means shown.
        private fun requirementsSatisfied(
            field: FormField,
            tryInSuggestContentFormFieldInFormState: AlnoRoStore,
            list: List<Requirement>?,
            configurableAlnoRoEntry: SavedOutputs
        ): Boolean {
            // Keeps only requirements named in the field's prerequisites; for example,
            // prerequisites {a} against requirements a and b evaluates only a.
            val eldExpr: List<Requirement>? = list?.let { requirementArr ->
                requirementArr.mapNotNull { eldExpr ->
                    if (field.prerequisites.contains(eldExpr.name)) eldExpr else null
                }
            }
            // An empty filtered list makes all return true; values are resolved for the selected
            // date and converted to form options.
            return (eldExpr?.all { eldExpr ->
                eldExpr.evaluate(
                    { key ->
                        tryInSuggestContentFormFieldInFormState.resolve(key)?.toFormFieldOption()
                    },
                    { _: ContentStatePath -> emptyList<Any>() }
                )
            } ?: false)
        }
    }

}

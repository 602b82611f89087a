/*
 * Binds dashboard and form widgets to view models supplied by a ViewModelHost. Each extension asks
 * the host for a view model of a fixed class under a caller-given key and configures it in the
 * setup lambda with the passed data. It then assigns it to the widget's viewModel and, through
 * apply, returns the widget itself so calls can be chained.
 */
package app.viewmodel3

import app.model.ObservationType
import app.core.base.ViewModelHost
import app.home.tabs.DashboardTab
import app.resource.ResourceItem
import app.session2.AppLocale
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import app.viewmodel4.ActionSheetViewModel
import app.viewmodel4.CalendarWidgetViewModel
import app.viewmodel4.FeelingSelection
import app.viewmodel4.FeelingSelectionViewModel
import app.viewmodel4.GoalSelection
import app.viewmodel4.GoalViewModel
import app.viewmodel4.LessonListViewModel
import app.viewmodel4.ResourceViewModel
import app.viewmodel4.SessionDetailViewModel
import app.viewmodel4.TitleSubtitleViewModel
import app.progress3.SessionDetailModel
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.FormFieldOption
import dashboard.session.Dashboard
import java.util.Calendar
import java.util.Date
import ui.LessonPagerWidget
import ui.form.FormFieldViewModel
import viewbinding.ToggleItem
import widget.CalendarItem
import widget.EmptyActivityWidget
import widget.FeelingSelectionWidget
import widget.BelvoTiaReminderWidget
import widget.BelvoTiaSelectionWidget
import widget.ResourceCardItem
import widget.SessionDetailItem

/**
 * Calls subscribeDayChanges(selection) only after initialize has set the selected day, start date
 * and current date, within the same setup block.
 */
internal fun CalendarItem.bindCalendar(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    selectedCalendarDay: Calendar,
    startDate: Date,
    currentDate: Date
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(CalendarWidgetViewModel::class, viewModelKey) {
        initialize(selectedCalendarDay, startDate, currentDate)
        subscribeDayChanges(selection)
    })
}

/**
 * Title, content, buttonText and type all reach the view model through a single setDialogContent
 * call.
 */
internal fun EmptyActivityWidget.bindTitleButton(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    title: UiText,
    content: UiText,
    buttonText: UiText,
    type: ObservationType
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(ActionSheetViewModel::class, viewModelKey) {
        setDialogContent(title, content, buttonText, type)
    })
}

/**
 * Each feeling string becomes a FeelingSelection holding its lowercase form in AppLocale.locale,
 * its rawString() result, and whether isChecked accepts the original string. For example, "Calm"
 * yields "calm" as the first value and isChecked("Calm") as the flag.
 */
internal fun FeelingSelectionWidget.bindFeelings(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    title: UiText,
    feelings: List<String>,
    isChecked: (String) -> Boolean
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(FeelingSelectionViewModel::class, viewModelKey) {
        setFeelings(title, feelings.map { feeling ->
            FeelingSelection(
                feeling.lowercase(AppLocale.locale),
                feeling.rawString(),
                isChecked(feeling)
            )
        })
    })
}

/**
 * category and isEnabled travel with the title and the GoalSelection items into a single populate
 * call.
 */
internal fun BelvoTiaSelectionWidget.bindCategoryItems(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    category: String,
    title: UiText,
    items: List<GoalSelection>,
    isEnabled: Boolean
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(GoalViewModel::class, viewModelKey) {
        populate(category, title, items, isEnabled)
    })
}

internal fun BelvoTiaReminderWidget.bindSubtitle(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    title: UiText,
    subtitle: UiText
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(TitleSubtitleViewModel::class, viewModelKey) {
        setTexts(title, subtitle)
    })
}

/**
 * setSession takes the session model first and the therapy second, the reverse of this function's
 * parameter order.
 */
internal fun SessionDetailItem.bindAssignedTherapy(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    assignedTherapy: AssignedTherapy,
    sessionDetailModel: SessionDetailModel
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(SessionDetailViewModel::class, viewModelKey) {
        setSession(sessionDetailModel, assignedTherapy)
    })
}

/**
 * Besides the resource, the view model gets the host's context and the DashboardTab passed as
 * resourceWidgetContext.
 */
internal fun ResourceCardItem.bindResource(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    resource: ResourceItem,
    resourceWidgetContext: DashboardTab
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(ResourceViewModel::class, viewModelKey) {
        bind(resource, lifecycleViewModelProvider.context, resourceWidgetContext)
    })
}

/**
 * Keyed by bindId; the view model gets the dashboard's lessonItems and activeSession, the
 * time-estimate flag and the host's context.
 */
internal fun LessonPagerWidget.bindDashboard(
    lifecycleViewModelProvider: ViewModelHost,
    bindId: String,
    content: Dashboard,
    displayTimeEstimate: Boolean
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(LessonListViewModel::class, bindId) {
        loadLessons(
            content.lessonItems,
            displayTimeEstimate,
            content.activeSession,
            lifecycleViewModelProvider.context
        )
    })
}

/**
 * activity may be null; it is handed to bindOption unchanged along with the form field option.
 */
internal fun ToggleItem.bindFormField(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    formFieldOption: FormFieldOption,
    activity: BelvotiaActivityRecord?
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(FormFieldViewModel::class, viewModelKey) {
        bindOption(formFieldOption, activity)
    })
}

/**
 * Requests the same FormFieldViewModel class as bindFormField but configures it through bindLabel
 * with a label instead of an option; the nullable activity is again passed through as is.
 */
internal fun ToggleItem.bindLabel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    label: UiText,
    activity: BelvotiaActivityRecord?
) = apply {
    viewModel = (lifecycleViewModelProvider.provideViewModel(FormFieldViewModel::class, viewModelKey) {
        bindLabel(label, activity)
    })
}

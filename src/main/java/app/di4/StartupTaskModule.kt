package app.di4

import app.collect.ItemCollector
import app.formfield.FormFieldBinder
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import app.datepicker.DatePickerBinder
import app.picker.ContentItemHolder
import app.singleselect.SingleSelectPickerWidget
import app.slider.SliderFieldBinder
import app.textwidget.TextViewWidgetView
import app.ui.timepicker.TimePickerHolder
import checkbox.CheckBoxItem
import textinput.TextInputWidget
import widget.ItemInflater
import viewbinding.ButtonItem2 as ButtonBindingItem
import viewbinding.SeekBarItem
import viewbinding.ToggleItem
import widget.ActivitySubheaderWidget
import widget.ButtonItem2
import widget.CalendarItem
import widget.DividerWidget
import widget.EmptyActivityWidget
import widget.EmptyJournalEntryWidget
import widget.ExampleSelnoToWidget
import widget.FeelingSelectionWidget
import widget.BelvoTiaReminderWidget
import widget.BelvoTiaSelectionWidget
import widget.InputFieldWidget
import widget.JournalEntryWidget
import widget.LessonCardWidget
import widget.PercentSliderItem
import widget.PracticeLockedItem
import widget.PracticeUnlockedItem
import widget.PrescriptionHeaderItem
import widget.ProfileContentItem
import widget.ResourceCardItem
import widget.SessionCardWidget
import widget.SessionDetailItem
import widget.TextCellWidget
import widget.TextContentWidget

@Module
class StartupTaskModule {

    @IntoSet
    @Provides
    fun provideLoggerTask(): ItemInflater {
        val task: ItemInflater = FormFieldBinder()
        return task
    }

    @IntoSet
    @Provides
    fun provideHealthTask(): ItemInflater {
        val task: ItemInflater = TextCellWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideInitialStartupTask(): ItemInflater {
        val task: ItemInflater = CalendarItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideAnalyticsTask(): ItemInflater {
        val task: ItemInflater = EmptyJournalEntryWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideLoggingTask(): ItemInflater {
        val task: ItemInflater = ExampleSelnoToWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideNotificationTask(): ItemInflater {
        val task: ItemInflater = InputFieldWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideSyncTask(): ItemInflater {
        val task: ItemInflater = ActivitySubheaderWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideRemoteConfigTask(): ItemInflater {
        val task: ItemInflater = TextContentWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideTimezoneTask(): ItemInflater {
        val task: ItemInflater = JournalEntryWidget()
        return task
    }

    /**
     * This returns ItemCollector, so it contributes to a separate Set<ItemCollector>, not to the
     * ItemInflater set.
     */
    @IntoSet
    @Provides
    fun provideBootstrapTracker(): ItemCollector {
        val task = ItemCollector()
        return task
    }

    @IntoSet
    @Provides
    fun provideWorkManagerTask(): ItemInflater {
        val task: ItemInflater = ButtonItem2()
        return task
    }

    @IntoSet
    @Provides
    fun provideLocalizationTask(): ItemInflater {
        val task: ItemInflater = SeekBarItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideMigrationTask(): ItemInflater {
        val task: ItemInflater = ToggleItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideCacheWarmupTask(): ItemInflater {
        val task: ItemInflater = DividerWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideSessionTask(): ItemInflater {
        val task: ItemInflater = EmptyActivityWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideSecureStorageTask(): ItemInflater {
        val task: ItemInflater = FeelingSelectionWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideNetworkCheckTask(): ItemInflater {
        val task: ItemInflater = BelvoTiaSelectionWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideFeatureFlagTask(): ItemInflater {
        val task: ItemInflater = BelvoTiaReminderWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideAppUpdateTask(): ItemInflater {
        val task: ItemInflater = LessonCardWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideSubscriptionTask(): ItemInflater {
        val task: ItemInflater = PercentSliderItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideDeepLinkTask(): ItemInflater {
        val task: ItemInflater = PracticeLockedItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideAccessibilityTask(): ItemInflater {
        val task: ItemInflater = PracticeUnlockedItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideAdTrackingTask(): ItemInflater {
        val task: ItemInflater = ProfileContentItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideUserPropertyTask(): ItemInflater {
        val task: ItemInflater = SessionDetailItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideCrashlyticsTask(): ItemInflater {
        val task: ItemInflater = ResourceCardItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideDataSyncTask(): ItemInflater {
        val task: ItemInflater = PrescriptionHeaderItem()
        return task
    }

    @IntoSet
    @Provides
    fun provideReminderTask(): ItemInflater {
        val task: ItemInflater = SessionCardWidget()
        return task
    }

    @IntoSet
    @Provides
    fun provideCoroutineTask(): ItemInflater {
        val task: ItemInflater = ButtonBindingItem()
        return task
    }

    /**
     * The form-field widgets that a lesson page and the diaries build from their fields
     * (FormFieldFactory): the widget lists inflate their rows through these.
     */
    @Provides
    @ElementsIntoSet
    fun provideFormFieldInflaters(): Set<ItemInflater> = setOf(
        TextViewWidgetView(), TextInputWidget(), SliderFieldBinder(), SingleSelectPickerWidget(),
        ContentItemHolder(), DatePickerBinder(), TimePickerHolder(), CheckBoxItem(),
    )
}

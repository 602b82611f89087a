/*
 * Contributes widget inflaters to a Dagger multibound Set<ItemInflater>: one per @IntoSet
 * provider, plus eight form-field inflaters added together through @ElementsIntoSet. It also
 * contributes a single ItemCollector to a separate Set<ItemCollector>. Whoever injects the set
 * receives all 35 inflater contributions without naming the individual classes. None of the
 * providers is scoped, so Dagger builds fresh instances each time the set is injected. Method
 * names play no part in the binding; only the return type and the set annotation decide where each
 * value goes.
 */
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

    /**
     * Each provider returns its widget as ItemInflater, so the contribution joins the set keyed on
     * that interface. Declaring a concrete return type would create a separate binding instead.
     */
    @IntoSet
    @Provides
    fun provideLoggerTask(): ItemInflater {
        return FormFieldBinder()
    }

    /**
     * Contributing the same class twice would add a second instance, and whether the set keeps
     * both depends on that class's equality.
     */
    @IntoSet
    @Provides
    fun provideHealthTask(): ItemInflater {
        return TextCellWidget()
    }

    @IntoSet
    @Provides
    fun provideInitialStartupTask(): ItemInflater {
        return CalendarItem()
    }

    @IntoSet
    @Provides
    fun provideAnalyticsTask(): ItemInflater {
        return EmptyJournalEntryWidget()
    }

    @IntoSet
    @Provides
    fun provideLoggingTask(): ItemInflater {
        return ExampleSelnoToWidget()
    }

    @IntoSet
    @Provides
    fun provideNotificationTask(): ItemInflater {
        return InputFieldWidget()
    }

    @IntoSet
    @Provides
    fun provideSyncTask(): ItemInflater {
        return ActivitySubheaderWidget()
    }

    @IntoSet
    @Provides
    fun provideRemoteConfigTask(): ItemInflater {
        return TextContentWidget()
    }

    @IntoSet
    @Provides
    fun provideTimezoneTask(): ItemInflater {
        return JournalEntryWidget()
    }

    @IntoSet
    @Provides
    fun provideBootstrapTracker(): ItemCollector {
        return ItemCollector()
    }

    @IntoSet
    @Provides
    fun provideWorkManagerTask(): ItemInflater {
        return ButtonItem2()
    }

    @IntoSet
    @Provides
    fun provideLocalizationTask(): ItemInflater {
        return SeekBarItem()
    }

    @IntoSet
    @Provides
    fun provideMigrationTask(): ItemInflater {
        return ToggleItem()
    }

    @IntoSet
    @Provides
    fun provideCacheWarmupTask(): ItemInflater {
        return DividerWidget()
    }

    @IntoSet
    @Provides
    fun provideSessionTask(): ItemInflater {
        return EmptyActivityWidget()
    }

    @IntoSet
    @Provides
    fun provideSecureStorageTask(): ItemInflater {
        return FeelingSelectionWidget()
    }

    @IntoSet
    @Provides
    fun provideNetworkCheckTask(): ItemInflater {
        return BelvoTiaSelectionWidget()
    }

    @IntoSet
    @Provides
    fun provideFeatureFlagTask(): ItemInflater {
        return BelvoTiaReminderWidget()
    }

    @IntoSet
    @Provides
    fun provideAppUpdateTask(): ItemInflater {
        return LessonCardWidget()
    }

    @IntoSet
    @Provides
    fun provideSubscriptionTask(): ItemInflater {
        return PercentSliderItem()
    }

    @IntoSet
    @Provides
    fun provideDeepLinkTask(): ItemInflater {
        return PracticeLockedItem()
    }

    @IntoSet
    @Provides
    fun provideAccessibilityTask(): ItemInflater {
        return PracticeUnlockedItem()
    }

    @IntoSet
    @Provides
    fun provideAdTrackingTask(): ItemInflater {
        return ProfileContentItem()
    }

    @IntoSet
    @Provides
    fun provideUserPropertyTask(): ItemInflater {
        return SessionDetailItem()
    }

    @IntoSet
    @Provides
    fun provideCrashlyticsTask(): ItemInflater {
        return ResourceCardItem()
    }

    @IntoSet
    @Provides
    fun provideDataSyncTask(): ItemInflater {
        return PrescriptionHeaderItem()
    }

    @IntoSet
    @Provides
    fun provideReminderTask(): ItemInflater {
        return SessionCardWidget()
    }

    @IntoSet
    @Provides
    fun provideCoroutineTask(): ItemInflater {
        // ButtonBindingItem is viewbinding.ButtonItem2 under an alias. It is a different class
        // from the widget.ButtonItem2 contributed above, and both go into the set.
        return ButtonBindingItem()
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

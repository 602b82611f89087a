/*
 * Maps each analytics event the app can record to the fixed string that names it, so callers pass
 * a typed object instead of a string literal. Every subclass hands its string to the sealed base
 * constructor, which exposes it as rawValue. Nothing in the class sends or stores events; it only
 * supplies names. Most subclasses are singleton objects with a constant string, while CustomEvent
 * takes its name when it is built. Because the base is sealed, a when expression over it can be
 * exhaustive without an else branch, so adding a subclass makes such expressions fail to compile
 * until they handle it.
 */
package analytics2

/**
 * Sealed class modeling all supported analytics events, each identified by its [rawValue].
 *
 * Using a sealed class provides readable, semantic calls e.g.
 *      analytics.track(AnalyticsEvent2.OnboardingModalEvent)
 * rather than
 *      analytics.track("onboarding_modal")
 *
 * For one off calls a [rawValue] can also be given dynamically:
 *      analytics.track(AnalyticsEvent2.CustomEvent("feasibility_analysis"))
 */
sealed class AnalyticsEvent2(val rawValue: String) {
    /**
     * The name is kept exactly as given, with no check, so an empty or misspelled string is
     * accepted. Being a plain class rather than a data class, two CustomEvent instances with the
     * same name are not equal under ==, unlike the objects below, which compare by identity.
     */
    class CustomEvent(eventName: String): AnalyticsEvent2(eventName)

    object OnboardingModalEvent: AnalyticsEvent2("onboarding_modal")

    object OnboardingCompleteEvent: AnalyticsEvent2("onboarding_complete")

    /**
     * Shares its rawValue with DailyRemindersEnabledAltEvent, so anything that reads only rawValue
     * sees the two as one event. Only comparing the objects themselves tells them apart.
     */
    object DailyRemindersEnabledEvent: AnalyticsEvent2("daily_reminders_enabled")

    object NavBarItemSelectedEvent: AnalyticsEvent2("nav_bar_item_selected")

    object NavMenuItemSelectedEvent: AnalyticsEvent2("nav_menu_item_selected")

    /**
     * Each object is a single instance, so the same reference is reused on every track call, and
     * the launch, foreground and background events differ only in rawValue.
     */
    object AppLaunchEvent: AnalyticsEvent2("app_launch")

    object AppForegroundEvent: AnalyticsEvent2("app_foreground")

    object AppBackgroundEvent: AnalyticsEvent2("app_background")

    object PracticeLaunchEvent: AnalyticsEvent2("practice_launch")

    object MediaResourcePlayedEvent: AnalyticsEvent2("media_resource_played")

    /**
     * Like every event here, this carries only its name. AnalyticsEvent2 has no field for error
     * details, so any such data has to travel separately.
     */
    object ClientErrorEvent: AnalyticsEvent2("client_error")

    /**
     * Start and end events such as this one and TherapySessionEndEvent are separate objects with
     * nothing linking them. Pairing a start with its end depends on whoever tracks them.
     */
    object TherapySessionStartEvent: AnalyticsEvent2("therapy_session_start")

    object TherapySessionEndEvent: AnalyticsEvent2("therapy_session_end")

    object TherapyLessonLaunchEvent: AnalyticsEvent2("therapy_lesson_launch")

    object TherapyLessonNextEvent: AnalyticsEvent2("therapy_lesson_next")

    object TherapyLessonEndEvent: AnalyticsEvent2("therapy_lesson_end")

    object TherapyLessonDismissEvent: AnalyticsEvent2("therapy_lesson_dismiss")

    /**
     * The soft and hard gating events use distinct string prefixes, so the two modal kinds can be
     * filtered apart by rawValue alone.
     */
    object SoftGatingModalShownEvent: AnalyticsEvent2("soft_gating_modal_shown")

    object SoftGatingComeBackEvent: AnalyticsEvent2("soft_gating_come_back")

    object SoftGatingKeepGoingEvent: AnalyticsEvent2("soft_gating_keep_going")

    object HardGatingModalShownEvent: AnalyticsEvent2("hard_gating_modal_shown")

    object HardGatingOkayEvent: AnalyticsEvent2("hard_gating_okay")

    object HardGatingLaunchActivityEvent: AnalyticsEvent2("hard_gating_launch_activity")

    /**
     * Renaming an object leaves what is recorded unchanged, but editing its string changes the
     * event name that callers emit.
     */
    object ProgressViewL2Event: AnalyticsEvent2("progress_view_l2")

    object ProfileViewEvent: AnalyticsEvent2("profile_view")

    object SettingsViewEvent: AnalyticsEvent2("settings_view")

    object SettingsNotificationsEvent: AnalyticsEvent2("settings_notifications")

    object UserLogoutEvent: AnalyticsEvent2("user_logout")

    object DailyRemindersEditTimeEvent: AnalyticsEvent2("daily_reminders_edit_time")

    /**
     * Holds the same string as DailyRemindersEnabledEvent. Changing either string splits them into
     * two recorded events.
     */
    object DailyRemindersEnabledAltEvent: AnalyticsEvent2("daily_reminders_enabled")

    object DailyRemindersDisabledEvent: AnalyticsEvent2("daily_reminders_disabled")

    /**
     * For these objects the symptom_diary_ prefix in rawValue differs from the object name, so
     * searches over recorded data must use the string, not the Kotlin name.
     */
    object AlnoRoFinishDayEvent: AnalyticsEvent2("symptom_diary_finish_day")

    object AlnoRoToggleWeekEvent: AnalyticsEvent2("symptom_diary_toggle_week")

    object AlnoRoToggleDayEvent: AnalyticsEvent2("symptom_diary_toggle_day")

    object AlnoRoConstipationViewEvent: AnalyticsEvent2("symptom_diary_constipation_view")

    object AlnoRoDiarrheaViewEvent: AnalyticsEvent2("symptom_diary_diarrhea_view")

    object AlnoRoBreakfastViewEvent: AnalyticsEvent2("symptom_diary_breakfast_view")

    object AlnoRoLunchViewEvent: AnalyticsEvent2("symptom_diary_lunch_view")

    object AlnoRoDinnerViewEvent: AnalyticsEvent2("symptom_diary_dinner_view")

    object AlnoRoBehavioralChangeViewEvent: AnalyticsEvent2("symptom_diary_behavioral_change_view")

    object AlnoRoDismissEvent: AnalyticsEvent2("symptom_diary_dismiss")

    /**
     * Eight objects with the process_emotions_ prefix cover this flow, from add entry through
     * done, including a separate exit and exit confirm.
     */
    object ProcessEmotionsAddEntryEvent: AnalyticsEvent2("process_emotions_add_entry")

    object ProcessEmotionsNextEvent: AnalyticsEvent2("process_emotions_next")

    object ProcessEmotionsBackEvent: AnalyticsEvent2("process_emotions_back")

    object ProcessEmotionsRecordSavedEvent: AnalyticsEvent2("process_emotions_record_saved")

    object ProcessEmotionsExitEvent: AnalyticsEvent2("process_emotions_exit")

    object ProcessEmotionsExitConfirmEvent: AnalyticsEvent2("process_emotions_exit_confirm")

    object ProcessEmotionsEditEvent: AnalyticsEvent2("process_emotions_edit")

    object ProcessEmotionsDoneEvent: AnalyticsEvent2("process_emotions_done")

    object GoalTrackingSavedEvent: AnalyticsEvent2("goal_tracking_saved")

    object GoalEditViewedEvent: AnalyticsEvent2("goal_edit_viewed")

    object GoalEditSavedEvent: AnalyticsEvent2("goal_edit_saved")

    object GoalTrackingToggleWeekEvent: AnalyticsEvent2("goal_tracking_toggle_week")

    object GoalTrackingToggleDayEvent: AnalyticsEvent2("goal_tracking_toggle_day")

    object GoalTrackingDismissEvent: AnalyticsEvent2("goal_tracking_dismiss")

    object IbsSssStartEvent: AnalyticsEvent2("ibs_sss_start")

    object IbsSssEndEvent: AnalyticsEvent2("ibs_sss_end")

    object PssStartEvent: AnalyticsEvent2("pss_start")

    object PssEndEvent: AnalyticsEvent2("pss_end")

    /**
     * Selno objects map to the thought_record_ prefix, and their names do not match their strings.
     */
    object SelnoToAddEntryEvent: AnalyticsEvent2("thought_record_add_entry")

    object SelnoToNextEvent: AnalyticsEvent2("thought_record_next")

    object SelnoToBackEvent: AnalyticsEvent2("thought_record_back")

    object SelnoToSavedEvent: AnalyticsEvent2("thought_record_saved")

    object SelnoToExitEvent: AnalyticsEvent2("thought_record_exit")

    object SelnoToExitConfirmEvent: AnalyticsEvent2("thought_record_exit_confirm")

    object SelnoToEditEvent: AnalyticsEvent2("thought_record_edit")

    object SelnoToDoneEvent: AnalyticsEvent2("thought_record_done")

    /**
     * The Alt objects use the alt_thought_record_ prefix. Their strings differ from the matching
     * Selno ones, so the two flows are recorded as separate events.
     */
    object AltSelnoToAddEntryEvent: AnalyticsEvent2("alt_thought_record_add_entry")

    object AltSelnoToNextEvent: AnalyticsEvent2("alt_thought_record_next")

    object AltSelnoToBackEvent: AnalyticsEvent2("alt_thought_record_back")

    object AltSelnoToSavedEvent: AnalyticsEvent2("alt_thought_record_saved")

    object AltSelnoToExitEvent: AnalyticsEvent2("alt_thought_record_exit")

    object AltSelnoToExitConfirmEvent: AnalyticsEvent2("alt_thought_record_exit_confirm")

    object AltSelnoToEditEvent: AnalyticsEvent2("alt_thought_record_edit")

    object AltSelnoToDoneEvent: AnalyticsEvent2("alt_thought_record_done")

    object TriggeredBannerTappedEvent: AnalyticsEvent2("triggered_banner_tapped")

    object TriggeredBannerDismissedEvent: AnalyticsEvent2("triggered_banner_dismissed")

    object GetFullAccessModalViewEvent: AnalyticsEvent2("get_full_access_modal_view")

    object GetFullAccessModalDismissEvent: AnalyticsEvent2("get_full_access_modal_dismiss")

    object GetFullAccessModalDownloadProviderGuideEvent: AnalyticsEvent2("get_full_access_modal_download_provider_guide")

    object NotificationLaunchEvent: AnalyticsEvent2("notification_launch")

    /**
     * IxleLor objects map to the practice_reminder_ prefix.
     */
    object IxleLorViewEvent: AnalyticsEvent2("practice_reminder_view")

    object IxleLorDismissEvent: AnalyticsEvent2("practice_reminder_dismiss")

    object MyGoalsViewEvent: AnalyticsEvent2("my_goals_view")

    object AllActivitiesViewEvent: AnalyticsEvent2("all_activities_view")

    object AllActivitiesDismissEvent: AnalyticsEvent2("all_activities_dismiss")

    /**
     * Only the event name lives here; any timing or operation detail has to be supplied apart from
     * this object.
     */
    object GraphqlOperationRoundTripEvent: AnalyticsEvent2("graphql_operation_round_trip")

    object GraphqlOperationErrorEvent: AnalyticsEvent2("graphql_operation_error")

    object ConfigurableModalViewEvent: AnalyticsEvent2("configurable_modal_view")

    object ConfigurableModalDismissEvent: AnalyticsEvent2("configurable_modal_dismiss")

    object ConfigurableModalCtaTappedEvent: AnalyticsEvent2("configurable_modal_cta_tapped")

    /**
     * From here the registration and sign-in strings use spaced title case rather than snake_case.
     * rawValue keeps them as written, so the spaces and capitals are part of the event name.
     */
    object RegistrationButtonClickedEvent: AnalyticsEvent2("Registration Button Clicked")

    object RegistrationStartEvent: AnalyticsEvent2("Registration Start")

    object RegistrationPageErrorEvent: AnalyticsEvent2("Registration Page Error")

    object RegistrationResendEmailEvent: AnalyticsEvent2("Registration Resend Email")

    object UserSignInEvent: AnalyticsEvent2("User Sign-In")

    object RegistrationWelcomeEvent: AnalyticsEvent2("Registration Welcome")

    object RegistrationEmailVerificationEvent: AnalyticsEvent2("Registration Email Verification")

    object LoginInitiatedEvent: AnalyticsEvent2("Login Initiated")

    /**
     * Uses snake_case while its neighbours LoginInitiatedEvent and LoginErrorEvent use title case,
     * so a filter written for one style will not match it.
     */
    object LoginVerifiedSuccessEvent: AnalyticsEvent2("login_verified_success")

    object LoginErrorEvent: AnalyticsEvent2("Login Error")

    object BackdoorLoginTriggeredEvent: AnalyticsEvent2("backdoor_login_triggered")

    object HcpAccessCodeClickedEvent: AnalyticsEvent2("hcp_access_code_clicked")

    object HcpHideAccessCodeClickedEvent: AnalyticsEvent2("hcp_hide_access_code_clicked")

    object CreateMoreFieldsViewEvent: AnalyticsEvent2("create_more_fields_view")

    object CreateMoreFieldsInputsChangedEvent: AnalyticsEvent2("create_more_fields_inputs_changed")

    object CreateMoreFieldsInputErrorEvent: AnalyticsEvent2("create_more_fields_input_error")

    /**
     * The five appstore events share the appstore_ prefix, which lets them be grouped by string
     * prefix.
     */
    object AppstoreTriggerSavedEvent: AnalyticsEvent2("appstore_trigger_saved")

    object AppstoreTriggerPrereqMetEvent: AnalyticsEvent2("appstore_trigger_prereq_met")

    object AppstoreLocalRulesCheckEvent: AnalyticsEvent2("appstore_local_rules_check")

    object AppstoreModalShownEvent: AnalyticsEvent2("appstore_modal_shown")

    object AppstoreModalErrorEvent: AnalyticsEvent2("appstore_modal_error")

    /**
     * Every subclass here passes a literal string to the base constructor. A new object must do
     * the same to get its rawValue.
     */
    object GoalCategorySelectedEvent: AnalyticsEvent2("goal_category_selected")
}

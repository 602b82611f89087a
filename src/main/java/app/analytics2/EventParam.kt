/*
 * Defines the key-value pairs attached to analytics events. Each subclass fixes a key and either a
 * constant value or one passed in, and AnalyticsEvent reads key and value to build its map.
 * Several subclasses share a key, so they are alternatives for one slot.
 */
package app.analytics2

import app.datetime.TimestampFormat
import java.util.Date

/**
 * Value is typed Any so it can hold both strings and numbers, such as the Double duration.
 */
sealed class EventParam(val key: String, val value: Any) {

    class LogMessageParam(message: String) : EventParam(
        "log_message",
        message
    )

    /**
     * Date() is read when each instance is built, so every new TimestampParam carries the current
     * time formatted with its time zone, while reusing an old instance repeats its old time.
     */
    class TimestampParam : EventParam(
        "time_stamp",
        TimestampFormat.TimestampMillisWithTimeZone.format(Date())
    )

    /**
     * All PracticeType params use the practice_type key, so only one should go in an event's list;
     * with more than one, the map keeps the last.
     */
    class PracticeTypeAlnoRoParam : EventParam(
        "practice_type",
        "daily_symptom_diary"
    )

    class PracticeTypeManagingSymptomsParam : EventParam(
        "practice_type",
        "managing_symptoms_goals"
    )

    class PracticeTypeEatingRoutineParam : EventParam(
        "practice_type",
        "eating_routine_goals"
    )

    class PracticeTypeExerciseParam : EventParam(
        "practice_type",
        "exercise_goals"
    )

    class PracticeTypeActivityGoalsParam : EventParam(
        "practice_type",
        "daily_activity_goals"
    )

    class PracticeTypeSelnoToParam : EventParam(
        "practice_type",
        "daily_thought_record"
    )

    class PracticeTypeAltSelnoToParam : EventParam(
        "practice_type",
        "daily_alt_thought_record"
    )

    class PracticeTypeSleepGoalsParam : EventParam(
        "practice_type",
        "daily_sleep_goals"
    )

    class PracticeTypeProcessingEmotionsParam : EventParam(
        "practice_type",
        "processing_emotions"
    )

    class PracticeTypeCombinedGoalTrackerParam : EventParam(
        "practice_type",
        "combined_goaltracker"
    )

    /**
     * The duration is stored as given; no unit or range is checked here.
     */
    class DurationViewedParam(duration: Double) : EventParam(
        "duration_viewed",
        duration
    )

    class ResourceNameParam(name: String) : EventParam(
        "resource_name",
        name
    )

    class CategoryNameParam(category: String) : EventParam(
        "category_name",
        category
    )

    /**
     * All MenuItem params share the menu_item key and differ only in their fixed value, for
     * example hamburger or back.
     */
    class MenuItemHamburgerParam : EventParam(
        "menu_item",
        "hamburger"
    )

    class MenuItemBackParam : EventParam(
        "menu_item",
        "back"
    )

    class MenuItemHomeParam : EventParam(
        "menu_item",
        "home"
    )

    class MenuItemProgressParam : EventParam(
        "menu_item",
        "progress"
    )

    class MenuItemToolkitParam : EventParam(
        "menu_item",
        "toolkit"
    )

    class MenuItemProfileParam : EventParam(
        "menu_item",
        "profile"
    )

    class MenuItemHelpParam : EventParam(
        "menu_item",
        "help"
    )

    class MenuItemSettingsParam : EventParam(
        "menu_item",
        "settings"
    )
}

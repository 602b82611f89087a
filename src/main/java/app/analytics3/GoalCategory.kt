/*
 * Goal categories, each carrying the string sent as its analytics value.
 */
package app.analytics3

enum class GoalCategory(val value: String) {
    Symptoms("managing_symptoms_goals"),
    EatingRoutine("eating_routine_goals"),
    Exercise("exercise_goals"),
    DailyActivity("daily_activity_goals"),
    DailySleep("daily_sleep_goals"),
}

package app.launch

/** The part of the app that a screen was opened from, as analytics records it. */
enum class LaunchedFrom(val value: String) {
    Home("home"),
    Therapy("therapy"),
    Progress("progress"),
    Profile("profile"),
    Toolkit("toolkit"),
    Settings("settings"),
    GatingModal("gating_modal"),
    Help("help")
}

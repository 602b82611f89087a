package app.reminder2

/** Test tags of the onboarding pager's parts, as OnboardingHorizontalPager reads them. */
enum class TestTag(val tag: String) {
    OnboardingColumnName("onboarding_column"),
    OnboardingPagerName("onboarding_pager"),
    OnboardingIndicatorName("onboarding_indicator"),
    OnboardingButtonName("onboarding_button")
}

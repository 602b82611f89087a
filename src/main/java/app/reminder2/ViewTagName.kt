/*
 * Lists fixed string tags for the parts of the onboarding pager, the onboarding view and the
 * lesson card, with each constant holding its tag in tagName.
 */
package app.reminder2

/**
 * The tag value is the tagName string, not the constant name, and the two do not always follow the
 * same pattern, so changing either one leaves the other as it was.
 */
internal enum class ViewTagName(val tagName: String) {
    OnboardingColumnName("onboarding_pager_column_name"),
    OnboardingPagerName("onboarding_pager_pager_name"),
    OnboardingCardName("onboarding_pager_card_name"),
    OnboardingIndicatorName("onboarding_pager_indicator_name"),
    OnboardingButtonName("onboarding_pager_button_name"),
    OnboardingViewRootName("onboarding_view_root"),
    OnboardingViewImageName("onboarding_view_image"),
    OnboardingViewTitleName("onboarding_view_title"),
    OnboardingViewBodyName("onboarding_view_body"),
    OnboardingViewFooterName("onboarding_view_footer"),
    LessonCardRow("lesson_card_row"),
    LessonCardColumn("lesson_card_column"),
    LessonCardIndexTitleRow("lesson_card_index_title_row"),
    LessonCardIndexTitleRowText("lesson_card_index_title_row_text"),
    LessonCardIndexTitleRowImage("lesson_card_index_title_row_image"),
    LessonCardTitleText("lesson_card_index_title_text"),
    LessonCardHardGateRow("lesson_card_hard_gate_row"),
    LessonCardHardGateRowImage("lesson_card_hard_gate_row_image"),
    LessonCardHardGateRowText("lesson_card_hard_gate_row_text"),
    LessonCardButton("lesson_card_button"),
}

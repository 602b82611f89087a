/*
 * Stages of the review dialog. Every stage except None counts as active.
 */
package app.review.prompt

enum class ReviewStage {
    ReviewRequested,
    DialogRequested,
    ReviewError,
    ReviewCompleted,
    None;

    fun isActive(): Boolean = this != None
}

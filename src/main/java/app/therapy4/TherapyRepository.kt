/*
 * Wraps an injected `LessonContentView` and forwards each call unchanged to one of its methods,
 * adding no state or logic of its own.
 */
package app.therapy4

import app.alnoro.LessonContentView

class TherapyRepository @javax.inject.Inject constructor(
    private val therapyStateManager: LessonContentView
) {

    fun observeState() = therapyStateManager.getCurrentNode()

    /**
     * The arguments pass straight to `loadResumePoint` in the same order.
     */
    fun startContent(name: String, resumeContentName: String, progressPercentage: Double) =
        therapyStateManager.loadResumePoint(name, resumeContentName, progressPercentage)

    fun observeStatus() = therapyStateManager.getLessonNode()

    fun observeTherapy() = therapyStateManager.getCurrentLessonNode()

    fun observeContentList() = therapyStateManager.observeTherapyState()

}

package app.therapy5

import app.lesson.LessonStatus

/**
 * # TherapyViewerLaunchParams
 *
 * This data class contains therapy viewer launch params data.
 * @param sessionName Session name.
 * @param name Name.
 * @param type Type
 * @param lessonIndex Lesson index.
 * @param lessonDuration Lesson duration.
 * @param status Status; use LessonStatus.
 * @param progress Progress.
 * @param resumeContentName Resume content name.
 * @param title Title.
 * @param description Description.
 */
data class TherapyViewerLaunchParams(
  val sessionName: String,
  val name: String,
  val type: String,
  val lessonIndex: Int,
  val lessonDuration: Int,
  val status: LessonStatus,
  val progress: Double,
  val resumeContentName: String,
  val title: String,
  val description: String,
)

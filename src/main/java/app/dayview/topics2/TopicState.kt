/*
 * Turns a topic's ProgressStatus into a card state that sets how the topic card looks and which
 * lesson status it passes on. Each styling getter is @Composable because it reads AppTheme, so it
 * can only be read during composition. fromStateEnum builds the state, and toProgressStatus
 * converts it to a LessonStatus.
 */
package app.dayview.topics2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.lesson.LessonStatus
import app.resources.SpacingDp
import app.theme.AppTheme
import status.ProgressStatus

/**
 * # TopicState
 *
 * This enum contains topic states.
 */
enum class TopicState {
  Inactive,
  Active,
  InProgress,
  Completed,
  Unknown;

  val borderColor: Color
    @Composable get() = when (this) {
      Inactive -> AppTheme.colors.outline
      Active -> AppTheme.colors.accent
      InProgress -> AppTheme.colors.accent
      Completed -> AppTheme.colors.outline
      Unknown -> AppTheme.colors.outline
    }

  /**
   * Among the styling getters, this is the only one where Active and InProgress differ: Active
   * gets the XtraSmall width and InProgress gets One.
   */
  val borderWidth: Dp
    @Composable get() = when (this) {
      Inactive -> SpacingDp.None
      Active -> SpacingDp.XtraSmall
      InProgress -> SpacingDp.One
      Completed -> SpacingDp.None
      Unknown -> SpacingDp.None
    }.dp

  /**
   * Completed keeps an elevation of One, while its border and background match Inactive.
   */
  val cardElevation: Dp
    @Composable get() = when (this) {
      Inactive -> SpacingDp.None
      Active -> SpacingDp.One
      InProgress -> SpacingDp.One
      Completed -> SpacingDp.One
      Unknown -> SpacingDp.None
    }.dp

  val titleColor: Color
    @Composable get() = when (this) {
      Inactive -> AppTheme.colors.onSurface
      Active -> AppTheme.colors.text
      InProgress -> AppTheme.colors.text
      Completed -> AppTheme.colors.text
      Unknown -> AppTheme.colors.text
    }

  val backgroundColor: Color
    @Composable get() = when (this) {
      Inactive -> AppTheme.colors.surface
      Active -> AppTheme.colors.primary
      InProgress -> AppTheme.colors.primary
      Completed -> AppTheme.colors.surface
      Unknown -> AppTheme.colors.surface
    }

  /**
   * Inactive and Unknown return false.
   */
  fun hasStarted() = this == Active || this == InProgress || this == Completed

  fun toProgressStatus() = when (this) {
    // Inactive and Active both become LessonStatus.ACTIVE, so the result alone cannot tell them
    // apart.
    Inactive -> LessonStatus.ACTIVE
    Active -> LessonStatus.ACTIVE
    InProgress -> LessonStatus.IN_PROGRESS
    Completed -> LessonStatus.COMPLETED
    Unknown -> LessonStatus.UNKNOWN
  }

    /**
     *
     * Topic state factory.
     */
    companion object {
        /**
         * Create topic state from ProgressStatus.
         */
        fun fromStateEnum(stateEnum: ProgressStatus) = when (stateEnum) {
            // Each ProgressStatus case maps to the state of the same name.
            ProgressStatus.Inactive -> Inactive
            ProgressStatus.Active -> Active
            ProgressStatus.InProgress -> InProgress
            ProgressStatus.Completed -> Completed
            ProgressStatus.Unknown -> Unknown
        }
    }
}

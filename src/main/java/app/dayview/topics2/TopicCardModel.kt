package app.dayview.topics2

import com.evratia.android.apiservice.model.dayview.TopicDataModel
import kotlin.math.roundToInt

/**
 * # TopicCardModel
 *
 * This data class contains topic card model.
 * @param title Title.
 * @param durationSecs Duration in seconds.
 * @param progress Progress.
 * @param contentName Name of content.
 * @param resumeContentName Name of content to resume.
 * @param indexInDay index in day.
 * @param state Current [TopicState].
 */
data class TopicCardModel(
  val title: String,
  val durationSecs: Int,
  val progress: Float,
  val contentName: String,
  val resumeContentName: String,
  val indexInDay: Int,
  var state: TopicState,
) {

  /**
   * Rounds to the nearest minute: 89 s gives 1, 90 s gives 2, 29 s gives 0.
   */
  val durationMinutes = (durationSecs / 60f).roundToInt()

  /**
   *
   * Topic factory.
   */
  companion object Factory {
    // A null resume content name becomes empty, and the status goes through
    // TopicState.fromStateEnum.
    fun fromResponse(response: TopicDataModel, indexInDay: Int): TopicCardModel {
      return TopicCardModel(
          response.title,
          response.duration,
          response.progress,
          response.contentName,
          response.resumeContentName.orEmpty(),
          indexInDay,
          TopicState.fromStateEnum(response.status))
    }
  }
}

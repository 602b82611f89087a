/*
 * Bundles a lesson card's display values and metadata with two callbacks: one decides from a
 * status whether the item can launch, the other handles clicks.
 */
package lesson

data class LessonCardParams(
    val titleWithIndex: String,
    val displayTitle: String,
    val buttonText: Int,
    val metaData: LessonCardMetaData,
    val displayTimeEstimate: Boolean,
    val timeEstimate: Int,
    val canLaunchItem: (LessonStatus) -> Boolean,
    val cardClicked: (LessonCardMetaData) -> Unit
)

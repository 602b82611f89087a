/*
 * Names the string keys under which the media screen's arguments are passed and read.
 */
package mediaplayer

enum class MediaArgument(val key: String) {
    TranscriptBody("transcriptBody"),
    MediaUrl("mediaUrl"),
    MediaType("mediaType"),
    MediaCategory("mediaCategory"),
    MediaName("mediaName"),
}

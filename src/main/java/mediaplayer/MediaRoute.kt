/*
 * Holds the media route pattern; each braced segment is a path argument.
 */
package mediaplayer

enum class MediaRoute(val key: String) {
    Media("media/{mediaUrl}/{mediaType}/{transcriptBody}"),
}

/*
 * Names a swipe's direction, with NoMove when there is none.
 */
package calendar3

enum class SwipeDirection {
    NoMove,
    Forward,
    Backward
}

/*
 * A single integer size for the loading animation, read through intVal.
 */
package app.resources

enum class LoadingSize(val intVal: Int) {
    LoadingAnimationSize(75)
}

/*
 * A screen that can refresh and supplies an optional title and subtitle.
 */
package app.alnoro.listener

interface ScreenContract {
    fun onRefresh()
    val title: String?
    val subtitle: String?
}

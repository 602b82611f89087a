/*
 * Single callback asking the implementer to refresh.
 */
package app.alnoro.listener

interface RefreshListener {
    fun onRefresh()
}

/*
 * Single callback asking the implementer to reload.
 */
package app.alnoro.listener

interface ReloadListener {
    fun onReload()
}

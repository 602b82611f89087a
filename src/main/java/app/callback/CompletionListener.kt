package app.callback

/** Told when a record flow's last page is done, to leave the flow. */
interface CompletionListener {
    fun onBackPressed(isBackPressed: Boolean)
}

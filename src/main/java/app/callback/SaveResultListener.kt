package app.callback

/**
 * Told whether the record editor saved; as the editor's presenter (CompletionListener) it gets
 * the same value through onBackPressed.
 */
interface SaveResultListener : CompletionListener {
    fun onSaveResult(enabled: Boolean)

    override fun onBackPressed(isBackPressed: Boolean) = onSaveResult(isBackPressed)
}

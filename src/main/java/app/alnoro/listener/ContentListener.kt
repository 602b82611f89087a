package app.alnoro.listener

/**
 * Listener interface for receiving notifications about content readiness state.
 */
interface ContentListener {

    /**
     * Called when content is loaded successfully.
     */
    fun onContentLoaded();

    /**
     * Called when an error occurs loading content.
     */
    fun onContentError();
}

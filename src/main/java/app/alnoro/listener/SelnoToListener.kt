package app.alnoro.listener

import com.evratia.android.api.model.activity.SelnoToActivityRecord

/**
 * Listener interface for handling thought record events.
 */
interface SelnoToListener {

    /**
     * Called when a thought record activity starts.
     */
    fun onStart()

    /**
     * Called when the current thought record activity stops.
     */
    fun onStop()

    /**
     * Called with a saved thought record.
     * @param record The saved thought record activity data
     */
    fun onRecordSaved(record: SelnoToActivityRecord)

    /**
     * Called when the thought record activity is cancelled.
     */
    fun onCancel2()

    /**
     * Called when the primary action is requested.
     */
    fun onCancel()

    /**
     * Called when the secondary action is requested.
     */
    fun onSave()

}

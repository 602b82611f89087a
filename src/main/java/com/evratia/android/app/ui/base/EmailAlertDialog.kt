/*
 * Builds a cancelable error dialog telling the user that no email client was found; its OK button
 * only dismisses it.
 */
package com.evratia.android.app.ui.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evratia.android.app.R

class EmailAlertDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.generic_error_title)
                .setMessage(R.string.error_email_client_not_found)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
                .create()
        }
        // activity is null when the fragment is not attached, and a dialog cannot be built without
        // it.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}

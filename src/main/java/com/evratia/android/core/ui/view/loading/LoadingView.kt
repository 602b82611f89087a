/*
 * A loading overlay whose visibility is switched by showLoading and hideLoading, with an inner
 * ComposeView drawing the loading content, plus an alert dialog for messages. At most one dialog
 * is held in the dialog field. Every show, hide or reset call, and detaching from the window,
 * dismisses it. showDialog first hides the overlay and drops any earlier dialog before building a
 * new one.
 */
package com.evratia.android.core.ui.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.LoadingViewBinding
import app.loading.LoadingComposables
import app.resources.ResourceIdsThree
import app.resources.Strings
import app.alnoro.state.UiText
import app.alnoro.state.stringResource

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<LoadingViewBinding>(
        LayoutInflater.from(context),
        ResourceIdsThree.loadingView,
        this,
        true
    )

    private var dialog: AlertDialog? = null

    init {
        binding.composeView.apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pool, and isTransitionGroup makes transitions treat the ComposeView as one unit.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent(LoadingComposables.content)
            isTransitionGroup = true
        }
        dismissDialog()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun showDialog(message: UiText?, onOkClick: (() -> Unit)?) {
        resetLoading()
        val context = binding.root.context
        val builder = AlertDialog.Builder(context)
            .setTitle(Strings.dialogTitle)
            .setMessage(message?.resolve(context) ?: Strings.defaultMessage.stringResource().resolve(context))
        // With a callback the dialog gets two buttons: the OK-labelled negative one only
        // dismisses, and the positive one dismisses and then runs the callback. Without a
        // callback, a single neutral OK button only dismisses.
        if (onOkClick != null) {
            builder.setNegativeButton(android.R.string.ok) { di, _ -> di.dismiss() }
                .setPositiveButton(Strings.positiveButton) { di, _ ->
                    di.dismiss()
                    onOkClick.invoke()
                }
        } else {
            builder.setNeutralButton(android.R.string.ok) { di, _ -> di.dismiss() }
        }
        dialog = builder.show()
    }

    fun showLoading() {
        val view = binding.root
        view.visibility = VISIBLE
        dismissDialog()
    }

    fun hideLoading() {
        val view = binding.root
        view.visibility = GONE
        dismissDialog()
    }

    /**
     * Same effect as hideLoading; showDialog calls it to clear the overlay before a dialog
     * appears.
     */
    fun resetLoading() {
        val view = binding.root
        view.visibility = GONE
        dismissDialog()
    }

    /**
     * Dismissing here keeps the dialog from staying on screen after this view has left its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissDialog()
    }

}

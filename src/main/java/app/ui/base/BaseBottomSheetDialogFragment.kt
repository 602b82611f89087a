/*
 * Gives bottom-sheet dialog fragments an injected ViewModel factory and two ways to set up the
 * sheet when the dialog shows: full-height expansion or a custom peek height. Both setters install
 * a show listener on the current dialog, so they only act once the dialog exists. A dialog keeps a
 * single show listener, so a later call replaces an earlier one. Both apply steps look up the
 * sheet by ViewIds.bottomSheet and do nothing if the dialog isn't a BottomSheetDialog or the view
 * is missing.
 */
package app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewParent
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import support.ViewIds

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private fun applyExpandOnShow(expandOnShow: Boolean, di: DialogInterface) {

        (di as? BottomSheetDialog)?.let { dialog ->

            dialog.findViewById<View>(ViewIds.bottomSheet)?.let { sheet ->
                val sheetBehavior = BottomSheetBehavior.from(sheet)

                val sheetLayoutParams = sheet.layoutParams
                // Height is forced to MATCH_PARENT before expanding so the expanded sheet fills
                // its parent.
                sheetLayoutParams.height = MATCH_PARENT
                sheet.layoutParams = sheetLayoutParams

                sheetBehavior.apply {
                    // The sheet always opens expanded; expandOnShow only decides whether dragging
                    // it down skips the collapsed state.
                    setState(BottomSheetBehavior.STATE_EXPANDED)
                    setSkipCollapsed(expandOnShow)
                }
            }
        }
    }

    fun setExpandOnShow(expandOnShow: Boolean) {
        // Has no effect while dialog is null, for example before the dialog has been created.
        dialog?.setOnShowListener { di -> applyExpandOnShow(expandOnShow, di) }
    }

    fun setPeekHeightOnShow(
        parentView: () -> ViewParent,
        height: () -> Int
    ) {
        // Both lambdas run when the dialog shows, not when this is called, so they can read sizes
        // that have been laid out by then.
        dialog?.setOnShowListener { di -> applyPeekHeightOnShow(height, parentView, di) }
    }

    private fun applyPeekHeightOnShow(
        height: () -> Int,
        parentView: () -> ViewParent,
        di: DialogInterface
    ) {

        (di as? BottomSheetDialog)?.let { dialog ->

            dialog.findViewById<View>(ViewIds.bottomSheet)?.let { sheet ->
                val sheetBehavior = BottomSheetBehavior.from(sheet)

                sheetBehavior.apply {
                    setPeekHeight(height())
                }

                // Asks the parent to lay out again so that the new peek height takes effect.
                parentView().requestLayout()
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that viewModelFactory is set before any later
        // fragment callback.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}

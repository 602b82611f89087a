package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

abstract class BaseDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The modal window style that subclasses set by property; 0 leaves the dialog as it is.
     */
    @StyleRes
    open val themeResId: Int = 0

    /** Whether back and a tap outside dismiss the dialog. */
    open val cancelable: Boolean = true

    /** Whether the modal can be dragged down to dismiss it. */
    open val draggable: Boolean = false

    open fun hasWindowAnimations(): Boolean = themeResId != 0

    @StyleRes
    open fun getWindowAnimationsRes(): Int = themeResId

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable

        if (hasWindowAnimations()) {
            // The animation resource is passed as the dialog theme.
            setStyle(STYLE_NORMAL, getWindowAnimationsRes())
        }
    }

    override fun onStart() {
        super.onStart()

        if (hasWindowAnimations()) {
            // Applied again in onStart, once the dialog window exists; this also makes the window
            // full screen.
            applyWindowAnimations(getWindowAnimationsRes())
        }
    }

    private fun applyWindowAnimations(@StyleRes res: Int) {
        dialog?.run {
            // If there is no window, both calls are skipped.
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            window?.setWindowAnimations(res)
        }
    }
}

/*
 * A list widget for a locked practice card: inflate builds the themed layout without attaching it,
 * bind hands the ResultViewModel and the nearest lifecycle owner to the binding, and unbind clears
 * both and drops the held binding. actions exposes the view model's events; viewModel is lateinit
 * and must be set before bind or actions.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.CardItemBinding
import app.util.findLifecycleOwner
import app.viewmodel4.ResultViewModel
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import io.reactivex.rxjava3.core.Observable

public class PracticeLockedItem :
    ItemInflater,
    Widget,
    ItemFlowSource {
    lateinit var viewModel: ResultViewModel

    override val layoutId: Int = R.layout.widget_practice_locked

    private var binding: CardItemBinding? = null

    override fun inflate(
        parent: ViewGroup,
        @StyleRes theme: Int,
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // false leaves attaching to the caller; the parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        // Throws ClassCastException for any binding type other than CardItemBinding.
        this.binding = binding as CardItemBinding
        this.binding?.viewModel = viewModel
        val lifecycleOwner = binding.findLifecycleOwner()

        this.binding?.lifecycleOwner = lifecycleOwner
    }

    override fun actions(): Observable<Action> =
        viewModel.events
}

/*
 * Follows the same inflate, bind and unbind steps as the locked card, but with
 * ActivitySummaryViewModel and its own layout. Navigation actions are offered two ways: actions
 * returns the view model's navigationSubject as an Rx Observable, and stateFlow turns the
 * navigationEvents LiveData into a Flow. viewModel is lateinit and must be assigned before bind,
 * actions or stateFlow.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.asFlow
import app.databinding2.CardItemBinding2
import app.util.findLifecycleOwner
import app.viewmodel4.ActivitySummaryViewModel
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable

public class PracticeUnlockedItem :
    ItemInflater,
    Widget,
    ItemFlowSource {
    lateinit var viewModel: ActivitySummaryViewModel

    override val layoutId: Int = R.layout.widget_practice_unlocked

    private var binding: CardItemBinding2? = null

    override fun inflate(
        parent: ViewGroup,
        @StyleRes theme: Int,
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(
            inflater,
            layoutId,
            parent,
            false
        )
    }

    /**
     * Clearing the lifecycle owner and view model stops the detached binding from observing this
     * view model.
     */
    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        // Throws ClassCastException for any binding type other than CardItemBinding2.
        val binding2 = binding as CardItemBinding2
        this.binding = binding2
        this.binding?.viewModel = viewModel
        val lifecycleOwner = binding.findLifecycleOwner()

        this.binding?.lifecycleOwner = lifecycleOwner
    }

    override fun actions(): Observable<Action> =
        viewModel.navigationSubject

    /**
     * Each read builds a new Flow, and a collector first receives the LiveData's current value if
     * it has one.
     */
    val stateFlow: Flow<Action>
        get() = viewModel.navigationEvents.asFlow()
}

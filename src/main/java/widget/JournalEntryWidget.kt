/*
 * Shows a journal entry summary through data binding and turns a tap on its action button into a
 * submitRecords call on JournalEntryViewModel. bind wires up the view model, the lifecycle owner
 * and the click listener. actions exposes the view model's PublishSubject, and destroy clears the
 * binding's links.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.SummaryDetailBinding
import app.util.findLifecycleOwner
import app.viewmodel4.JournalEntryViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class JournalEntryWidget : Widget, ItemFlowSource, ItemInflater {
    override val layoutId: Int
        get() = R.layout.item_journal_entry

    private var binding: SummaryDetailBinding? = null

    lateinit var viewModel: JournalEntryViewModel

    override fun actions(): PublishSubject<Action> {
        return viewModel.actions
    }

    /**
     * The clicked view is not used; every tap submits, so repeated taps call submitRecords
     * repeatedly.
     */
    private fun onClick(v: View) {
        viewModel.submitRecords()
    }

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun destroy() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(view: ViewDataBinding) {
        binding = view as SummaryDetailBinding
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
        binding?.actionButton?.setOnClickListener(this::onClick)
    }

    override fun inflate(p: ViewGroup, s: Int): SummaryDetailBinding {
        // The theme s wraps the parent context, so the entry's views resolve theme attributes from
        // it.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(p.context, s))
        return DataBindingUtil.inflate(layoutInflater, layoutId, p, false)
    }
}

/*
 * Shows a bottom sheet whose list holds one text widget built from MoreInfoDialogData.
 * onViewCreated wires the close image, gets MoreInfoViewModel, and observes its live data only
 * when buildLifecycleContext returns a host. Each value from the live data builds a
 * TextViewWidgetView whose view model comes from that host and is bound to the data. That widget
 * then goes into a fresh WidgetAdapter on the RecyclerView. binding is bound from the view
 * returned by onCreateView, so it may only be used from onViewCreated onward.
 */
package com.evratia.android.therapyviewer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.buildLifecycleContext
import app.extensions.createViewBinding
import app.textwidget.TextViewWidgetView
import app.textwidget.TextViewWidgetViewModel
import app.ui.base.BaseBottomSheetDialogFragment
import app.util.getViewModel
import app.core.base.ViewModelHost
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import widget.Widget
import com.evratia.android.therapyviewer.databinding.FtDialogMoreInfoBinding
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapyviewer.R
import content.action.MoreInfoViewModel
import javax.inject.Inject

class MoreInfoBottomSheetDialogFragment: BaseBottomSheetDialogFragment() {
    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var viewModel: MoreInfoViewModel
    private val binding: FtDialogMoreInfoBinding by createViewBinding(MoreInfoBindingFactory)

    override fun onCreateView(_inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The supplied inflater is not used; the layout is inflated with an inflater made from the
        // fragment's context, so that context's theme applies.
        val activityInflater = LayoutInflater.from(context)
        return activityInflater.inflate(R.layout.ft_dialog_more_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.setOnClickListener { dismissOnClick(it) }
        viewModel = viewModelFactory.getViewModel(this, MoreInfoViewModel::class.java)
        // When buildLifecycleContext returns null, nothing is observed and the RecyclerView never
        // gets an adapter.
        buildLifecycleContext()?.let { observeViewModel(it) }
    }

    private fun observeViewModel(lifecycleViewModelProvider: ViewModelHost) {
        // The fragment itself is the lifecycle owner here, so the observer follows the fragment's
        // lifecycle rather than its view's.
        viewModel.liveData.observe(this) {
            loadMoreInfo(lifecycleViewModelProvider, it)
        }
    }

    private fun loadMoreInfo(
            lifecycleViewModelProvider: ViewModelHost,
            moreInfoDialogData: MoreInfoDialogData,
    ) {
        val widget = TextViewWidgetView().apply {
            // The host is given the key "moreInfo" and a block; the block binds the dialog data
            // into the text widget's view model.
            viewModel = lifecycleViewModelProvider.provideViewModel(TextViewWidgetViewModel::class, "moreInfo") {
                bindContentModel(moreInfoDialogData)
            }
        }

        // Each new value builds a new one-item adapter that replaces the previous one.
        populateList(listOf(widget))
    }

    private fun populateList(widgets: List<Widget>) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = WidgetAdapter(
                    data = widgets,
                    lifecycle = lifecycle,
                    lifecycleOwner = viewLifecycleOwner,
                    mapper = appWidgetMapper,
                    theme = R.style.WidgetStyle_Default,
            )
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Passed to createViewBinding so that binding is created by binding the fragment's already
     * inflated view.
     */
    private object MoreInfoBindingFactory : (@JvmSuppressWildcards View) -> FtDialogMoreInfoBinding {
        override fun invoke(p1: View) = FtDialogMoreInfoBinding.bind(p1)
    }
}

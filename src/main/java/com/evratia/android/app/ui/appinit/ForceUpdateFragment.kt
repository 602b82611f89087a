/*
 * Shows the forced-update screen that AppInitFragment opens when an update is required. Its
 * data-binding layout receives AppUpdateViewModel and the view lifecycle owner, and then the view
 * model is asked to show the update message and refresh.
 */
package com.evratia.android.app.ui.appinit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evratia.android.app.R
import app.databinding2.FragmentForceUpdateBinding
import app.extensions.createViewBinding
import app.ui.base2.BaseFragment
import app.util.getLifecycleViewModel
import appinit.AppUpdateViewModel

class ForceUpdateFragment : BaseFragment() {

    private val binding by createViewBinding(FragmentForceUpdateBinding::inflate)
    private lateinit var viewModel: AppUpdateViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_force_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = viewModelFactory.getLifecycleViewModel(
            this,
            viewLifecycleOwner.lifecycle,
            AppUpdateViewModel::class.java
        )
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.showUpdateMessage()
        viewModel.refresh()
    }
}

/*
 * Shows a draggable bottom-sheet modal whose content comes from a Component passed in the fragment
 * arguments. onCreateView hands that component to ConfigurableModalViewModel and renders a
 * ComposeView that observes the view model's fields and background. Clicks come back through
 * handleAction, which reports a primary action for call-to-action buttons and then follows a
 * custom deep link, an external link or a dismissal. The close button, back press, Dismiss action
 * and external links each call observeOutputs with bindDialogFragment() and then pop the back
 * stack. The argument Bundle must be built with newInstance so that getComponent finds the
 * component under the same key.
 */
package com.evratia.android.app.ui.dashboard

import android.util.Log
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.findNavController
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.app.R
import app.clickevent.ClickEvent
import app.clickevent.ClickEventData
import app.compose.ConfigurableModalComposable
import app.config.AppConfig
import app.coordinator2.AnimationSet
import app.dashboard.ConfigurableModalViewModel
import app.session.bindDialogFragment
import app.typography.AppTypography
import app.ui.base.BaseDialogFragment
import app.ui.utils.getThemeParams
import app.util.getLifecycleViewModel
import app.util.navOptions
import app.util.openUrlInCustomTab
import javax.inject.Inject

class ConfigurableModalFragment : BaseDialogFragment() {

    @Inject lateinit var appConfig: AppConfig

    private lateinit var viewModel: ConfigurableModalViewModel
    override val draggable = true
    override val themeResId = R.style.SnorkelTheme_BottomSheetModalWindowStyle

    @SuppressLint("UnrememberedMutableState")
    @ExperimentalMaterialApi
    override fun onCreateView(
        _inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument Bundle or component makes getComponent throw. The exception is caught
        // so the modal still opens, and loadComponent receives null.
        val component = try {
            getComponent(arguments)
        } catch (e: Exception) {
            handleMissingArguments()
            null
        }

        // Created here, before the ComposeView, because the setContent block and every click
        // handler read this lateinit field.
        viewModel = viewModelFactory.getLifecycleViewModel(
            this,
            lifecycle,
            ConfigurableModalViewModel::class.java
        )

        viewModel.loadComponent(component)

        return ComposeView(requireContext()).apply {
            context.setTheme(R.style.SnorkelTheme_Ibs)
            setContent {
                // Until the LiveData emits, the modal renders with no fields and the default
                // background.
                val fields by viewModel.fields.observeAsState(emptyList())
                val background by viewModel.background.observeAsState(ConfigurableModalViewModel.Background.Default)

                // When getThemeParams yields null, an empty Column is shown instead of the modal.
                // A null theme.second falls back to the default Material shapes.
                LocalContext.current.getThemeParams()?.let { theme ->
                    MaterialTheme(
                        colors = theme.first,
                        typography = AppTypography,
                        shapes = theme.second ?: MaterialTheme.shapes
                    ) {
                        ConfigurableModalComposable(
                            onClosedClicked = { dismissModal() },
                            onConfigurableItemClicked = { action -> handleAction(action) },
                            backgroundType = background,
                            configurableFields = fields
                        )
                    }
                } ?: run {
                    Column {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so the callback is removed when the fragment is
        // destroyed. Back then closes the modal the same way as the close button, reporting a
        // secondary action.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissModal()
                }
            }
        )
    }

    private fun handleCustomAction(action: ClickEventData?) {
        action?.url?.let { deepLink ->
            viewModel.handleDeepLink(deepLink, {
                findNavController().navigate(
                    R.id.getFullAccessModalFragment,
                    null,
                    findNavController().navOptions(
                        animations = AnimationSet.SlideUpAnimation
                    )
                )
            })
        }

        // Runs even when the action has no URL. Unlike the other click paths, this one does not
        // pop the back stack itself.
        viewModel.observeOutputs(bindDialogFragment())
    }

    private fun openExternalLink(eventData: ClickEventData?) {
        eventData?.url?.let {
            requireActivity().openUrlInCustomTab(it)
        }

        viewModel.observeOutputs(bindDialogFragment())

        // The modal closes after the link, even when there was no URL to open.
        findNavController().popBackStack()
    }

    /**
     * The modal opens without a component; only the log tells why.
     */
    private fun handleMissingArguments() {
        Log.e(ConfigurableModalFragment::class.java.simpleName, "no component in the modal's arguments")
    }

    private fun dismissModal() {
        // The secondary action is reported before the pop, so it is sent for the close button, a
        // back press and the Dismiss button alike.
        viewModel.sendSecondaryAction()
        viewModel.observeOutputs(bindDialogFragment())

        findNavController().popBackStack()
    }

    private fun handleAction(event: ClickEvent) {
        when (event) {
            is ClickEvent.CallToActionClicked -> {
                // The primary action is reported for every call-to-action type before branching. A
                // Dismiss button therefore reports both a primary and a secondary action.
                viewModel.sendPrimaryAction()
                with(event.action) {
                    when (this) {
                        Component.ButtonActionType.CustomAction -> {
                            handleCustomAction(event.eventData)
                        }
                        Component.ButtonActionType.Dismiss -> dismissModal()
                        Component.ButtonActionType.ExternalLink -> openExternalLink(event.eventData)
                    }
                }
            }
            is ClickEvent.LinkClicked -> {
                // Plain links open without reporting a primary action.
                openExternalLink(event.eventData)
            }
        }
    }

    companion object {
        /**
         * Returns the argument Bundle, not a fragment, and the key must match the one getComponent
         * reads.
         */
        fun newInstance(component: Component): Bundle = Bundle().apply {
            putParcelable("ConfigurableModalFragment.KEY", component)
        }
        /**
         * Throws IllegalStateException when the Bundle is null or holds no component under the
         * key.
         */
        fun getComponent(arguments: Bundle?): Component =
            arguments?.getParcelable("ConfigurableModalFragment.KEY") ?: throw IllegalStateException(
                "Missing required arguments"
            )
    }
}

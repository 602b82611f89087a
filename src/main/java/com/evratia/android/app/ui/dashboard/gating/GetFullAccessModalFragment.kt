/*
 * Shows a Compose modal where the user can enter an access code, call or email a contact, or close
 * the modal. On a fresh creation it asks GetFullAccessViewModel to load a medical intake URL, and
 * it opens each URL that view model emits in the web view activity. The Compose content switches
 * from the entry screen to a completion screen once the view model accepts a code. Every way of
 * closing, the system back button included, goes through dismissModal, which emits the
 * open-access-code event and then pops the back stack.
 */
package com.evratia.android.app.ui.dashboard.gating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.coordinator2.AnimationSet
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import com.evratia.android.app.coordinator.delegate.viewmodel.GetFullAccessViewModel
import com.evratia.android.webactivity.WebviewActivity
import app.config.AppConfig
import app.compose.GetFullAccess
import app.compose.GetFullAccessComplete
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import javax.inject.Inject
import app.ui.main.MainActivityViewModel
import app.theme.MallardAppTheme
import app.alnoro.state.UiText
import app.util.getLifecycleViewModel
import app.util.navOptions

class GetFullAccessModalFragment : BaseFragment() {
    private lateinit var viewModel: GetFullAccessViewModel

    private lateinit var activityViewModel: MainActivityViewModel

    @Inject
    lateinit var modelFactory: AppConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This view model is scoped to this fragment's lifecycle, while the next one is scoped to
        // the activity, so setMainFragment in onResume changes state held by the activity.
        viewModel = viewModelFactory.getLifecycleViewModel(
            this,
            lifecycle,
            GetFullAccessViewModel::class.java
        )
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )
        // Loading and observing happen only on a fresh creation. A recreated fragment does not
        // reload the URL or reopen the web view, and it has no observer on medicalIntakeUrl.
        if (savedInstanceState == null) {
            viewModel.loadMedicalIntakeUrl()
            observeWebUrl()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                MallardAppTheme {

                    val accessState by viewModel.accessState.collectAsState()
                    // closed is held only by remember, so it resets to false whenever the view is
                    // recreated, and the entry screen shows again.
                    var closed by remember { mutableStateOf(false) }
                    // The success callback passed to accessCodeEntered sets closed, which swaps
                    // GetFullAccess for GetFullAccessComplete. accessState supplies the error
                    // message resource id shown on the entry screen.
                    if (closed) GetFullAccessComplete { dismissModal() }
                    else GetFullAccess(
                        errorMessageResourceId = accessState,
                        onCloseClicked = { dismissModal() },
                        onAccessCodeEntered = { code -> viewModel.accessCodeEntered(code) { closed = true } },
                        onPhoneClicked = { number -> openUri("tel:$number") },
                        onEmailClicked = { email -> openUri("mailto:$email") }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one. Returning from the web view therefore
        // registers this fragment as the modal destination again, with a default ToolbarConfig.
        activityViewModel.setMainFragment(
            FragmentDestination.ModalFragment,
            ToolbarConfig()
        )
    }

    /**
     * The back callback is tied to this fragment's lifecycle, so it is active only while the
     * fragment is started and is removed when the fragment is destroyed. While it is active, back
     * dismisses the modal the same way the close button does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissModal()
                }
            })
    }

    private fun dismissModal() {
        // This event is emitted on every dismissal, whether it comes from the close button, the
        // back button or the completion screen.
        viewModel.emitOpenAccessCodeScreen()
        findNavController().popBackStack()
    }

    private fun openUri(uriString: String) {
        // With a tel: URI the VIEW action opens the dialer with the number filled in; with a
        // mailto: URI it opens an email app. If no app handles the intent, the
        // ActivityNotFoundException is caught and nothing happens.
        val intent = Intent("android.intent.action.VIEW")
        intent.setData(Uri.parse(uriString))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Called once for each value medicalIntakeUrl emits. It navigates to the web view activity
     * with the given path and a slide-down animation.
     */
    private fun openWebview(path: String) {
        findNavController().navigate(
            R.id.webviewActivity,
            WebviewActivity.createArguments(UiText.RawString(""), path),
            findNavController().navOptions(
                animations = AnimationSet.SlideDownAnimation
            )
        )
    }

    private fun observeWebUrl() {
        viewModel.medicalIntakeUrl.observe(
            viewLifecycleOwner, ::openWebview
        )
    }
}

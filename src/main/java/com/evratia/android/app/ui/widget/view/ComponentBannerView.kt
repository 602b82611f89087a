/*
 * Hosts a Compose banner inside a View layout and turns deep links emitted by the banner view
 * model into navigation, an email or an access modal. viewModel must be assigned before
 * setupBinding, which both composes the banner and starts observing the model's components with
 * the given lifecycle owner.
 */
package com.evratia.android.app.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.coordinator2.AnimationSet
import app.banner.BannerViewModel
import app.banner.Banner as showBanner
import com.evratia.android.app.R
import com.evratia.android.webactivity.WebviewActivity
import app.databinding2.ComposeContainerBinding as WidgetBannerViewBinding
import app.core.result.DeepLink
import androidx.navigation.findNavController
import app.theme.MallardAppTheme as AppTheme
import app.alnoro.state.UiText
import app.util.navOptions
import app.util.sendEmail

/**
 * Composite view containing a banner component
 */
class ComponentBannerView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_banner_view, this, true)
    }

    private val binding: WidgetBannerViewBinding
    /**
     * Must be set before setupBinding, because both the composed banner and the observer read it.
     */
    lateinit var viewModel: BannerViewModel

    /**
     * Each handled link ends with clearComponents, while a null or unknown action is only logged
     * and returns before clearing.
     */
    private fun handleBannerAction(view: View, action: DeepLink?) {
        when(action) {
            is DeepLink.WebLink -> {
                // Web links open the webview destination with an empty title and slide down;
                // custom links record a banner view and slide the access modal up, whatever the
                // link holds.
                view.findNavController()
                        .navigate(
                                R.id.webviewActivity,
                                WebviewActivity.createArguments(title = UiText.RawString(""), address = action.url),
                                view.findNavController().navOptions(animations = AnimationSet.SlideDownAnimation)
                        )
            }
            is DeepLink.EmailLink -> {
                view.context.sendEmail(address = action.mailToAddress)
            }
            is DeepLink.CustomLink -> {
                viewModel.trackBannerView()
                view.findNavController().navigate(
                        R.id.getFullAccessModalFragment,
                        null,
                        view.findNavController().navOptions(animations = AnimationSet.SlideUpAnimation)
                )
            }
            else -> {
                Log.e(TAG, "Unsupported banner uri type: $action")
                return
            }
        }
        viewModel.clearComponents()
    }

    fun setupBinding(lifecycleOwner: LifecycleOwner) {
        setupCompose()
        // Passing this view lets findNavController resolve the controller from the banner's place
        // in the hierarchy.
        viewModel.components.observe(lifecycleOwner) { item -> handleBannerAction(view = this, action = item) }
    }

    private fun setupCompose() {
        binding.composeView.setContent {
            AppTheme {
                showBanner(viewModel = viewModel)
            }
        }
    }

    companion object {
        private val TAG = ComponentBannerView::class.simpleName
    }
}

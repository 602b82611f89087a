/*
 * Shows a web address in a themed Compose screen with a top bar and a loading spinner, or hands
 * the address off to a custom tab. onCreate reads a title and address from the launching intent's
 * extras. Addresses matching a configured external entry go to a custom tab and the activity
 * closes. Other addresses are rewritten through the PDF viewer prefix when needed and passed to
 * WebviewScreen. WebviewScreen places ScaffoldWithTopBarWebview, which hosts the WebView, under a
 * spinner driven by the injected flag view model. The WebView's configure call also receives that
 * view model.
 */
package com.evratia.android.webactivity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import app.config.AppConfig
import app.core.base.BooleanFlagViewModel
import app.alnoro.state.UiText
import app.typography.AppTypography
import app.ui.utils.getThemeParams
import app.ui.view.BackButtonArrow
import app.util.openUrlInCustomTab
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import webview.support.configure

class WebviewActivity : ComponentActivity() {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * One instance is shared by two users: AndroidWebView hands it to configure, and WebviewScreen
     * observes its flag to show or hide the spinner.
     */
    @Inject
    lateinit var progressIndicatorViewModel: BooleanFlagViewModel

    @Composable
    fun AndroidWebView(address: String, paddingValues: PaddingValues) {
        // factory builds and configures the view once and loads the address. update runs after
        // that and again on recomposition, and does not reload.
        AndroidView(
            factory = {
                val view = createWebView(it)
                view.configure(
                    address,
                    progressIndicatorViewModel,
                    appConfig.externalUrls
                ) { intent ->
                    startActivity(intent)
                }
                view.loadUrl(address)
                view
            },
            modifier = Modifier.padding(paddingValues),
            update = { }
        )
    }

    @Composable
    fun UrlIntent(url: String) {
        openUrlInCustomTab(url)
        finish()
    }

    @Composable
    fun ScaffoldWithTopBarWebview(
        address: String,
        title: String?,
        closeAction: () -> Unit
    ) {
        // When the context yields no theme params, the scaffold draws nothing, so no WebView is
        // created.
        val params = LocalContext.current.getThemeParams() ?: return
        val (colors, shapes) = params
        MaterialTheme(
            colors = colors,
            typography = AppTypography,
            shapes = shapes ?: MaterialTheme.shapes,
        ) {
            // Scaffold gives its content padding values that account for the top bar, and
            // AndroidWebView applies them so the page starts below the bar.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                            if (title != null) {
                                Text(
                                    text = title,
                                    modifier = Modifier.wrapContentSize(),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.h6,
                                )
                            }
                        },
                        navigationIcon = {
                            BackButtonArrow(Modifier.wrapContentSize()) {
                                closeAction.invoke()
                            }
                        },
                        backgroundColor = colors.primary,
                        contentColor = colors.onPrimary,
                    )
                },
            ) { paddingValues ->
                AndroidWebView(address, paddingValues)
            }
        }
    }

    @Composable
    fun WebviewScreen(address: String, title: String?) {
        // The spinner is composed after the scaffold, so it is drawn on top of the page and
        // centered by the Box.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            ScaffoldWithTopBarWebview(address, title, closeAction = {
                finish()
            })
            // observeAsState yields null until the LiveData has a value, and null is treated as
            // not loading.
            val isLoading = progressIndicatorViewModel.flag.observeAsState().value ?: false
            AnimatedVisibility(visible = isLoading) {
                CircularProgressIndicator()
            }
        }
    }

    fun isPdfUrl(url: String): Boolean {
        // This checks, ignoring case, whether the URL path ends in ".pdf", so "a.pdf" counts.
        return Uri.parse(url).path?.endsWith(".pdf", ignoreCase = true) == true
    }

    // URLs matching one of the configured entries are opened outside the in-app web view.
    fun isExternalUrl(url: String): Boolean {
        appConfig.externalUrls.forEach {
            if (url.contains(it)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Shared across every instance. createArguments overwrites it; onCreate reads its
         * arguments from the launching intent's extras instead.
         */
        var arguments: Bundle = bundleOf()

        /**
         * MATCH_PARENT on both axes makes the view fill the padded area that the scaffold
         * provides.
         */
        fun createWebView(context: Context) = WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        /**
         * The keys "title" and "address" are the ones onCreate reads back. The returned bundle is
         * the same object that was stored in the shared field.
         */
        fun createArguments(title: UiText, address: String): Bundle {
            arguments = bundleOf("title" to title, "address" to address)
            return arguments
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any content
        // is composed.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Without extras the bundle is empty, so the title becomes null and the address becomes an
        // empty string.
        val arguments = intent.extras ?: bundleOf()
        // The title is resolved against this activity once, outside setContent, and recomposition
        // reuses that string.
        val title = arguments.getParcelable<UiText>("title")?.resolve(this)
        setContent {
            val params = LocalContext.current.getThemeParams()
            if (params == null) {
                // An empty Column is the whole screen when theme params are missing.
                Column {}
                return@setContent
            }
            val (colors, shapes) = params
            MaterialTheme(
                colors = colors,
                typography = AppTypography,
                shapes = shapes ?: MaterialTheme.shapes,
            ) {
                // getString gives null when the key is absent, and orEmpty() then turns it into
                // an empty address.
                val address = arguments.getString("address").orEmpty()
                // The external check comes before the PDF check, so an external address ending in
                // .pdf opens in a custom tab and not in the viewer.
                if (isExternalUrl(address)) {
                    UrlIntent(address)
                    finish()
                } else {
                    // PDFs are shown through the configured viewer prefix.
                    val target = if (isPdfUrl(address)) {
                        "${appConfig.pdfViewerUrl}$address"
                    } else {
                        address
                    }
                    WebviewScreen(target, title)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's Up item, and it is handled as back. The item is
        // still passed to super, and super's result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}

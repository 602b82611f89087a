/*
 * Prepares a WebView to load one page with JavaScript and DOM storage enabled, and decides where
 * links and downloads go. configure installs a chrome client that logs console output and lowers
 * the loading flag at full progress, a client that handles renderer loss and routes each link, and
 * a listener that passes downloads to DownloadManager. Only after that does it raise the flag,
 * clear cache, history and web data, and load urlToLoad.
 */
package webview.support

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.base.BooleanFlagViewModel

fun WebView.configure(
    urlToLoad: String,
    flagViewModel: BooleanFlagViewModel?,
    allowedUrls: List<String>?,
    launchIntent: (Intent) -> Unit,
) {
    // Enable javascript
    this.settings.loadsImagesAutomatically = true
    this.settings.javaScriptEnabled = true
    this.settings.useWideViewPort = true
    this.settings.loadWithOverviewMode = true
    this.settings.javaScriptCanOpenWindowsAutomatically = true
    this.settings.domStorageEnabled = true

    // Enable scroll bar throughout webview
    this.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

    // Force override to allow for console messages
    this.webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Log.d("Webview", "onConsoleMessage: ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Lowers the flag that was raised just before loading; with a null view model nothing
            // happens.
            if (newProgress >= 100) {
                flagViewModel?.setFlag(false)
            }
        }
    }

    this.webViewClient = object : WebViewClient() {
        override fun onRenderProcessGone(
            webview: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            // A null detail or a real crash both fall through to the false return below.
            if (detail != null && !detail.didCrash()) {
                Log.e(
                    "Webview",
                    "System killed the WebView rendering process to reclaim memory. Removing the WebView..."
                )
                (webview?.parent as? ViewGroup)?.removeView(webview)
                webview?.destroy()
                return true // The app continues executing.
            }

            Log.e("Webview", "The WebView rendering process crashed!")
            return false // The app will crash if we don't handle the crash.
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString()
            if (url != null) {
                // Order matters: tel and mailto go to external apps first, then exact matches in
                // allowedUrls open externally, and every other URL loads inside this WebView. For
                // example, a tapped https link that is not listed in allowedUrls loads here.
                when {
                    url.startsWith("tel:") -> {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        launchIntent(intent)
                    }
                    // Only URLs that start with the mailto: scheme
                    // match.
                    url.startsWith("mailto:") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        launchIntent(intent)
                    }
                    // Matches only the exact full URL string, and a null list matches nothing.
                    allowedUrls?.contains(url) == true -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        launchIntent(intent)
                    }
                    else -> {
                        view?.loadUrl(url) // Keep navigation inside WebView
                    }
                }
                // Returning true tells WebView that the app handled the navigation, including the
                // in-view loadUrl case.
                return true
            }
            // Requests without a URL are left to WebView's default handling.
            return false
        }
    }

    this.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        startDownload(
            this.context,
            url,
            userAgent,
            contentDisposition,
            mimetype,
            contentLength
        )
    }

    flagViewModel?.setFlag(true)
    this.clearCache(true)
    this.clearHistory()
    WebDataClearer.clear(this.context)
    this.loadUrl(urlToLoad)
}

private fun startDownload(
    context: Context,
    url: String,
    userAgent: String,
    contentDisposition: String,
    mimeType: String,
    contentLength: Long
) {
    val request = DownloadManager.Request(Uri.parse(url))
    request.allowScanningByMediaScanner()
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    // The name is guessed from the URL, Content-Disposition and MIME type, and the file is saved
    // to the public Downloads directory.
    val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    request.setMimeType(mimeType)

    // If the DownloadManager service is unavailable, the download is skipped without any error.
    val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    downloadManager?.enqueue(request)
}

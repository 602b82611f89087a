/*
 * Abstract binding that exposes a WebView, a loading view and their FrameLayout container as
 * public final fields. It holds no bindable variables and passes the root and listener count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class WebViewLoadingBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final FrameLayout container;

    protected WebViewLoadingBinding(Object bindingComponent, View root, int localFieldCount, WebView webView, LoadingView loadingView, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.loadingView = loadingView;
        this.container = container;
    }
}

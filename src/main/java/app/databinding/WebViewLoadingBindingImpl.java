/*
 * Concrete binding that gathers a root FrameLayout, a WebView and a loading view, and pushes no
 * data into them. Its id table decides where mapBindings places each view, and the private
 * constructor reads those places back. The dirty flag only shows whether a rebind asked for by
 * invalidateAll is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.core.ui.view.loading.LoadingView;
import support.ViewIds;

public class WebViewLoadingBindingImpl extends WebViewLoadingBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 goes to the root FrameLayout, so the WebView is slot 1 and the loading view slot
        // 2; the constructor's casts rely on this order.
        sViewsWithIds.put(ViewIds.webView, 1);
        sViewsWithIds.put(ViewIds.loadingView, 2);
    }

    private long mDirtyFlags = -1;

    public WebViewLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[ 1]
                , (LoadingView) bindings[ 2]
                , (FrameLayout) bindings[ 0]
        );
        // Only the root's tag is cleared. setRootTag then lets the root view lead back to this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views, so clearing the flag is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Abstract base binding for the loading_play layout, exposing its loading view, icon and title
 * view. It also keeps the title and enabled-flag variables that subclasses apply. The static
 * inflate methods inflate that layout through data binding and return the binding it creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class LoadingBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    /**
     * Set by the subclass's setTitle and returned by getTitle.
     */
    protected String title;
    /**
     * May be null; LoadingPlayBinding treats null as false.
     */
    protected Boolean enabledFlag;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingView loadingView, AppCompatImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public static LoadingBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for loading_play is not a
        // LoadingBinding.
        return ((LoadingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.loading_play, root,
                attachToRoot, bindingComponent
        ));
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    /**
     * There is no matching getter; the value sits only in enabledFlag.
     */
    public abstract void setEnabled(Boolean enabled);
}

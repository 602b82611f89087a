/*
 * Base binding for the settings screen that holds only the widget list. bind passes the default
 * component to bindWithComponent, which asks ViewDataBinding to bind an existing root against
 * R.layout.fragment_settings and casts the result.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;

public abstract class SettingsBinding extends ViewDataBinding {

    public final RecyclerView widgetList;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView widgetList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.widgetList = widgetList;
    }

    public static SettingsBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding bindWithComponent(View root,
                                                    Object component) {
        // The cast expects the binding returned for this layout to be a SettingsBinding.
        return (SettingsBinding) ViewDataBinding
                .bind(component, root, R.layout.fragment_settings);
    }
}

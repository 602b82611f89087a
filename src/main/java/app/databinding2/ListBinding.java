/*
 * Base binding that exposes a single ListView as a final field and adds no variables or behavior
 * of its own to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {

    public final ListView listView;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}

/*
 * Abstract binding for text_item that holds a bindable HeaderItem named label and declares no view
 * fields of its own. Implementations provide setLabel, and getLabel returns the stored item. The
 * static overloads inflate through ViewDataBinding.inflateInternal with the text_item id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.PickerItem;
import app.res.resourceids.LayoutIds2;

public abstract class TextItemBinding extends ViewDataBinding {

    /**
     * Null until setLabel assigns it; getLabel returns it as stored.
     */
    @Bindable
    protected PickerItem.HeaderItem label;

    protected TextItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds2.text_item, root, z, obj);
    }

    public abstract void setLabel(@Nullable PickerItem.HeaderItem headerItem);

    @Nullable
    public PickerItem.HeaderItem getLabel() {
        return label;
    }
}

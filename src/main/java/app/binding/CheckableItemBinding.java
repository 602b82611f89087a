/*
 * Abstract base for a checkable picker row: it holds the checkbox, container and title views of
 * the checkable_item layout, plus the bindable static option item. The static inflate overloads go
 * through ViewDataBinding.inflateInternal with that layout id. Subclasses implement setItem, and
 * getItem returns the stored item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.picker.PickerItem;
import app.res.resourceids.LayoutIds2;

public abstract class CheckableItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    /**
     * Null until a setItem implementation assigns it; getItem returns it as stored.
     */
    @Bindable
    protected PickerItem.OptionItem.StaticOptionItem item;

    protected CheckableItemBinding(Object obj, View view, int i, MaterialCheckBox checkBox, ConstraintLayout container, TextView title) {
        super(obj, view, i);

        this.checkBox = checkBox;
        this.container = container;
        this.title = title;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // The three-argument overload passes the default DataBindingComponent and otherwise
        // behaves like the four-argument one.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds2.checkable_item, root, z, obj);
    }

    public abstract void setItem(@Nullable PickerItem.OptionItem.StaticOptionItem staticOptionItem);

    @Nullable
    public PickerItem.OptionItem.StaticOptionItem getItem() {
        return item;
    }
}

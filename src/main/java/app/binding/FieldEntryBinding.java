/*
 * Abstract binding for field_entry, a row inside a ConstraintLayout with a checkbox, icon,
 * editable input, label and a Barrier. It holds a bindable UserOptionItem that implementations
 * supply through setOption, and getOption returns the stored value. Inflation goes through the
 * static overloads to ViewDataBinding.inflateInternal with the field_entry layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.picker.PickerItem;
import app.res.resourceids.LayoutIds2;

public abstract class FieldEntryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Null until setOption stores a value; getOption returns it unchanged.
     */
    @Bindable
    protected PickerItem.OptionItem.UserOptionItem option;

    /**
     * localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields with
     * it. The barrier is the last parameter although its field is declared before input, so
     * callers must pass the views in this parameter order.
     */
    protected FieldEntryBinding(Object bindingComponent, View root,
                                int localFieldCount,
                                @NonNull ConstraintLayout container,
                                @NonNull MaterialCheckBox checkBox,
                                @NonNull AppCompatImageView icon,
                                @NonNull AppCompatEditText input,
                                @NonNull AppCompatTextView label,
                                @NonNull Barrier barrier) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.checkBox = checkBox;
        this.icon = icon;
        this.input = input;
        this.label = label;
        this.barrier = barrier;
    }

    public PickerItem.OptionItem.UserOptionItem getOption() {
        return this.option;
    }

    public abstract void setOption(@Nullable PickerItem.OptionItem.UserOptionItem userOptionItem);

    @NonNull
    public static FieldEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FieldEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.field_entry, root, attachToRoot, bindingComponent);
    }
}

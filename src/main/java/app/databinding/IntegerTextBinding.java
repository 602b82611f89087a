/*
 * Abstract binding that exposes a label, an icon, a subtitle and a caption as public views. It
 * also holds two bindable values, a session detail model and a count. Subclasses implement both
 * setters. Each getter returns whatever the last setter stored, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.progress3.SessionDetailModel;

public abstract class IntegerTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;
    @Bindable
    protected SessionDetailModel viewModel;
    /**
     * Boxed so it can hold null as well as a number.
     */
    @Bindable
    protected Integer count;


    protected IntegerTextBinding(Object bindingComponent, View root, int localFieldCount, TextView label, ImageView icon, TextView subtitle, TextView caption) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.icon = icon;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public abstract void setViewModel(@Nullable SessionDetailModel viewModel);

    @Nullable
    public SessionDetailModel getViewModel() {
        return viewModel;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Integer getCount() {
        return count;
    }

}

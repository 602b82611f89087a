/*
 * Declares the header layout's seven views as public final fields, plus the static ways to obtain
 * a binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * activity_header_view, and the bind overloads end in ViewDataBinding.bind. The overloads without
 * a component pass DataBindingUtil's default one, so the deprecated component overloads do the
 * work. Nothing here finds views: a subclass looks them up and hands them to the protected
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evratia.android.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the activity_header_view layout that ActivityHeaderView inflates.
 */
public abstract class ActivityHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TextView subTitleTitleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final FrameLayout containerLayout;


    /**
     * The views arrive in the order that the subclass's id table numbers them; _root is the layout
     * root and is not one of the seven.
     */
    protected ActivityHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, MaterialButton actionButton, ImageButton imageButton, TextView subTitleTitleLabel, TextView subtitleLabel, TextView titleLabel, FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.imageButton = imageButton;
        this.subTitleTitleLabel = subTitleTitleLabel;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ActivityHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only supplies layout params; the view comes back
        // unattached.
        return ViewDataBinding.<ActivityHeaderViewBinding>inflateInternal(inflater, R.layout.activity_header_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ActivityHeaderViewBinding>inflateInternal(inflater, R.layout.activity_header_view, null, false, component);
    }

    public static ActivityHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
        // When no binding is made for the view, null passes through the cast.
        return (ActivityHeaderViewBinding) bind(component, view, R.layout.activity_header_view);
    }
}

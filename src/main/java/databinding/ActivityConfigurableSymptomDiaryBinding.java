/*
 * Gives typed access to the diary layout's fragment container and to the entry points for a
 * binding of that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload ends in ViewDataBinding.bind; the overloads without a
 * component pass DataBindingUtil's default component. A subclass supplies the container view
 * through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.evratia.android.app.R;

/**
 * Binding of the activity_configurable_symptom_diary layout, the nav host of the diary flow.
 */
public abstract class ActivityConfigurableSymptomDiaryBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView navHost;


    /**
     * _localFieldCount is how many observable fields the subclass tracks; navHost is kept as given
     * for the binding's whole life.
     */
    protected ActivityConfigurableSymptomDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView navHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHost = navHost;
    }

    @NonNull
    public static ActivityConfigurableSymptomDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConfigurableSymptomDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout params and the
        // view is returned unattached.
        return ViewDataBinding.<ActivityConfigurableSymptomDiaryBinding>inflateInternal(inflater, R.layout.activity_configurable_symptom_diary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConfigurableSymptomDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConfigurableSymptomDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned detached, and the caller must add it to a
        // hierarchy.
        return ViewDataBinding.<ActivityConfigurableSymptomDiaryBinding>inflateInternal(inflater, R.layout.activity_configurable_symptom_diary, null, false, component);
    }

    public static ActivityConfigurableSymptomDiaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConfigurableSymptomDiaryBinding bind(@NonNull View view, @Nullable Object component) {
        // If no binding is made for the view, the null passes through the cast unchanged.
        return (ActivityConfigurableSymptomDiaryBinding) bind(component, view, R.layout.activity_configurable_symptom_diary);
    }
}

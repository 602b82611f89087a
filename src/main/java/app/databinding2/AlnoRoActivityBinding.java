/*
 * Extends the configurable symptom diary binding with a bindable ConfigurableAlnoRoViewModel and
 * passes its single nav host container up unchanged. Both factory methods use
 * activity_configurable_symptom_diary with the default component. A subclass supplies
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel;
import databinding.ActivityConfigurableSymptomDiaryBinding;

/**
 * Binding of the activity_configurable_symptom_diary layout with the diary activity's view model.
 */
public abstract class AlnoRoActivityBinding extends ActivityConfigurableSymptomDiaryBinding {
    /**
     * Returned by getViewModel and null until a subclass's setViewModel stores a view model.
     */
    @Bindable
    protected ConfigurableAlnoRoViewModel mViewModel;

    protected AlnoRoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView navHost) {
        super(_bindingComponent, _root, _localFieldCount, navHost);
    }

    public abstract void setViewModel(@Nullable ConfigurableAlnoRoViewModel viewModel);

    @Nullable
    public ConfigurableAlnoRoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only the parentless form exists here, so the result is never attached and the root's
     * layout_* attributes are not resolved against a parent.
     */
    @NonNull
    public static AlnoRoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AlnoRoActivityBinding>inflateInternal(inflater, R.layout.activity_configurable_symptom_diary, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the binding created for this layout is an AlnoRoActivityBinding.
     * Otherwise it throws ClassCastException.
     */
    public static AlnoRoActivityBinding bind(@NonNull View view) {
        return (AlnoRoActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_configurable_symptom_diary);
    }
}

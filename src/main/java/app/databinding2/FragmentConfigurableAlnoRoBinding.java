/*
 * Abstract binding that holds the layout's six views and two bindable variables, state and
 * viewModel. The constructor only stores views the subclass has already located. The setters are
 * abstract, while the getters read the protected fields directly, so a getter returns null until
 * an implementing setter writes its field. Each inflate overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart, which inflates
 * fragment_configurable_symptom_diary through inflateInternal. The bind overloads wrap a view that
 * is already inflated.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ViewModelHost;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

/**
 * Binding of the fragment_configurable_symptom_diary layout; AlnoRoBinding implements it.
 */
public abstract class FragmentConfigurableAlnoRoBinding extends ViewDataBinding {
    @NonNull
    public final ActivityHeaderView header;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout diaryEntryFinishButtonContainer;
    @NonNull
    public final AppCompatImageView diaryEntryFinishImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView widgetList;

    @Bindable
    protected ViewModelHost state;
    @Bindable
    protected ConfigurableAlnoRoViewModel viewModel;

    /**
     * Every view is stored in a final field, so the views cannot be swapped after construction;
     * only state and viewModel change later.
     */
    protected FragmentConfigurableAlnoRoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActivityHeaderView header, AppCompatTextView titleText, LinearLayout diaryEntryFinishButtonContainer,
            AppCompatImageView diaryEntryFinishImage, LoadingView loadingView, RecyclerView widgetList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.titleText = titleText;
        this.diaryEntryFinishButtonContainer = diaryEntryFinishButtonContainer;
        this.diaryEntryFinishImage = diaryEntryFinishImage;
        this.loadingView = loadingView;
        this.widgetList = widgetList;
    }

    /**
     * Only declared here, so what getState returns depends on what the implementing setter writes.
     */
    public abstract void setState(@Nullable ViewModelHost state);

    @Nullable
    public ViewModelHost getState() {
        return state;
    }

    /**
     * As with setState, the implementing class decides how the model is stored and whether views
     * rebind.
     */
    public abstract void setViewModel(@Nullable ConfigurableAlnoRoViewModel viewModel);

    @Nullable
    public ConfigurableAlnoRoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentConfigurableAlnoRoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfigurableAlnoRoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout params for the inflated root, and attachToRoot decides
        // whether the view is also added to it.
        return ViewDataBinding.<FragmentConfigurableAlnoRoBinding>inflateInternal(inflater,
                R.layout.fragment_configurable_symptom_diary, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConfigurableAlnoRoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfigurableAlnoRoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view without parent-derived
        // layout params.
        return ViewDataBinding.<FragmentConfigurableAlnoRoBinding>inflateInternal(inflater,
                R.layout.fragment_configurable_symptom_diary, null, false, component);
    }

    public static FragmentConfigurableAlnoRoBinding bind(@NonNull View view) {
        // The default component is passed on, so this matches the deprecated bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfigurableAlnoRoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed to the base bind, and its result is cast to this type.
        return (FragmentConfigurableAlnoRoBinding) bind(component, view, R.layout.fragment_configurable_symptom_diary);
    }
}

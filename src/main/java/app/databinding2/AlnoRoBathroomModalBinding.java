/*
 * Declares the typed handle on the dialog_symptom_diary_bathroom layout and holds a bindable
 * AlnoRoViewModel2. It exposes seven views as final fields: a background container, a plain View
 * bar, two labels, two text inputs and a submit button. All inflate and bind entry points resolve
 * the layout through ViewDataBinding with that id. A subclass implements setViewModel and so
 * decides how the inputs and button connect to the view model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.alnoro.viewmodel.AlnoRoViewModel2;
import com.evratia.android.app.R;

/**
 * Binding of the dialog_symptom_diary_bathroom layout; GoalInputBinding implements it.
 */
public abstract class AlnoRoBathroomModalBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backgroundView;
    @NonNull
    public final View horizontalBar;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final AppCompatEditText firstInput;
    @NonNull
    public final AppCompatEditText secondInput;

    /**
     * Shared with getViewModel. It stays null until a subclass's setViewModel stores a view model,
     * so anything reading it must allow null.
     */
    @Bindable
    protected AlnoRoViewModel2 viewModel;

    /**
     * Views come in a fixed order: background, bar, first and second label, submit button, first
     * and second input. Both labels share one type and both inputs another, so a swap within a
     * pair would still compile and run but put the wrong view in a field.
     */
    protected AlnoRoBathroomModalBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backgroundView, View horizontalBar, AppCompatTextView firstLabel, AppCompatTextView secondLabel, Button submitButton, AppCompatEditText firstInput, AppCompatEditText secondInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.horizontalBar = horizontalBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    public abstract void setViewModel(@Nullable AlnoRoViewModel2 viewModel);

    @Nullable
    public AlnoRoViewModel2 getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false the root only provides layout parameters, and the caller adds the
     * view where it is needed.
     */
    @NonNull
    public static AlnoRoBathroomModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlnoRoBathroomModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AlnoRoBathroomModalBinding>inflateInternal(inflater, R.layout.dialog_symptom_diary_bathroom, root, attachToRoot, component);
    }

    /**
     * Passes a null parent, so the layout root's layout_* attributes are ignored at inflation.
     */
    @NonNull
    public static AlnoRoBathroomModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlnoRoBathroomModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AlnoRoBathroomModalBinding>inflateInternal(inflater, R.layout.dialog_symptom_diary_bathroom, null, false, component);
    }

    /**
     * Expects a view inflated from dialog_symptom_diary_bathroom, and resolves it with the default
     * component.
     */
    public static AlnoRoBathroomModalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlnoRoBathroomModalBinding bind(@NonNull View view, @Nullable Object component) {
        return (AlnoRoBathroomModalBinding) bind(component, view, R.layout.dialog_symptom_diary_bathroom);
    }
}

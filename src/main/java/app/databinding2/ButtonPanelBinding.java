package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel4.GoalViewModel;

/**
 * Views of the button panel. mViewModel is written by setViewModel in the concrete class and read
 * when binding and on click.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final LinearLayout buttonLayout;

    public final TextView label;

    protected GoalViewModel mViewModel;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialButton button, LinearLayout buttonLayout, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.label = label;
    }

    public abstract void setViewModel(GoalViewModel viewModel);

    public GoalViewModel getViewModel() {
        return mViewModel;
    }
}

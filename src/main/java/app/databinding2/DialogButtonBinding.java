/*
 * Declares an action button, a title text and a subtitle text for a dialog row, plus a nullable
 * ActionSheetViewModel slot. getViewModel returns the protected field that a subclass's
 * setViewModel writes; this class binds nothing itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ActionSheetViewModel;

public abstract class DialogButtonBinding extends ViewDataBinding {

    @Nullable
    protected ActionSheetViewModel viewModel;

    public final Button actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    protected DialogButtonBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            TextView titleText,
            TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable ActionSheetViewModel viewModel);

    @Nullable
    public ActionSheetViewModel getViewModel() {
        return viewModel;
    }
}

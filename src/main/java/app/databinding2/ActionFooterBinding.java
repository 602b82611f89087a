/*
 * Holds direct references to the eight views of an action footer: a primary button, back and close
 * image buttons, a barrier, three text views and their container. Callers can reach these views
 * without lookups. It binds no variables and tracks no changes.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionFooterBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageButton backButton;
    public final Barrier barrier;
    public final AppCompatImageButton closeButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Each argument is assigned to its field by name, not by position. A subclass must pass views
     * in this parameter order, which differs from the field order: primaryButton comes ahead of
     * containerLayout.
     */
    protected ActionFooterBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatButton primaryButton, ConstraintLayout containerLayout, AppCompatImageButton backButton,
        Barrier barrier, AppCompatImageButton closeButton, TextView titleText, TextView subtitleText,
        TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.barrier = barrier;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}

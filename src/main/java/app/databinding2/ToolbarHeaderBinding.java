/*
 * Declares the toolbar header's toolbar, title, subtitle and footer texts, button and barrier. It
 * has no variables, and a subclass supplies all six views through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarHeaderBinding extends ViewDataBinding {
    public final Button button;
    public final TextView footerText;
    public final Barrier barrier;

    public final TextView subtitleText;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    /**
     * The parameter order differs from the field order above, so a subclass must pass the views in
     * this order.
     */
    protected ToolbarHeaderBinding(Object bindingComponent, View root, int localFieldCount,
        Button button, TextView titleText, TextView subtitleText, MaterialToolbar toolbar,
        Barrier barrier, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.barrier = barrier;
        this.footerText = footerText;
    }
}

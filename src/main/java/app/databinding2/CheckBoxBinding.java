/*
 * Holds the single check box of its layout so callers can reach it directly; subclasses only pass
 * the view through.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;

    protected CheckBoxBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatCheckBox checkBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}

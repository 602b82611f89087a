/*
 * Abstract base binding for a single radio button, exposing the button and keeping the checked and
 * item variables. Subclasses implement the setters; the getters return the last stored values.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.singleselect.SelectOption;

public abstract class RadioButtonBinding extends ViewDataBinding {
    public final AppCompatRadioButton radioButton;
    /**
     * Boxed and possibly null; RadioButtonBindingImpl treats null as unchecked.
     */
    protected Boolean checked;
    protected SelectOption item;

    protected RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatRadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setChecked(Boolean checked);

    public Boolean getChecked() {
        return checked;
    }

    public abstract void setItem(SelectOption item);

    public SelectOption getItem() {
        return item;
    }
}

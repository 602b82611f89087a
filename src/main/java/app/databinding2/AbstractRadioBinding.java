/*
 * Abstract data binding base that holds a single AppCompatRadioButton as a public final field; its
 * constructor passes the binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRadioBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;

    protected AbstractRadioBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton radioButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

}

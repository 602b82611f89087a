/*
 * Binds a SelectOption and a checked flag onto a layout whose only view is a radio button.
 * setChecked sets bit 0x1, setItem sets 0x2 and invalidateAll sets the "everything" bit 0x4.
 * executeBindings uses mask 0x5 to recompute the background from the checked flag and mask 0x6 to
 * set the button's tag and label from the item. A change to one variable leaves the other's view
 * state untouched.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import support.DrawableIds;
import app.singleselect.SelectOption;

public class RadioButtonBindingImpl extends RadioButtonBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No view is found by id; the single tagged root view fills the one-slot array.
        viewIdMap = null;
    }

    private long dirtyFlags = -1L;

    public RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatRadioButton) bindings[0]
        );
        // The button is the root; its binding tag is cleared and later replaced with the bound
        // SelectOption.
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks 0x5 and 0x6, so a full invalidation rewrites background, tag
            // and label.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.resourceids.BR.checked);
        super.requestRebind();
    }

    @Override
    public void setItem(SelectOption item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.res.resourceids.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only checked and item are accepted; any other id returns false.
        if (app.res.resourceids.BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (app.res.resourceids.BR.item == variableId) {
            setItem((SelectOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so a setter called during binding triggers another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checked = this.checked;
        SelectOption item = this.item;
        String itemLabel = null;
        Drawable radioButtonBackground = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null checked value into false, so null gives no background.
            boolean androidXDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxChecked) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }

            // a checked button gets the checked background, otherwise none
            radioButtonBackground = (androidXDatabindingViewDataBindingSafeUnboxChecked) ? AppCompatResources.getDrawable(this.radioButton.getContext(), DrawableIds.radio_checked_background) : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item the label stays null, and the tag below is set to null too.
            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The tag keeps the SelectOption, so the bound item can be read back from the button.
            this.radioButton.setTag(item);
            TextViewBindingAdapter.setText(this.radioButton, itemLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null drawable clears the background, so unchecking removes the checked background
            // set earlier.
            ViewBindingAdapter.setBackground(this.radioButton, radioButtonBackground);
        }
    }
}

/*
 * Concrete binding for the checkable row: it maps three views from the inflated hierarchy and
 * turns a StaticOptionItem into checked state, enabled state, tag, checkbox visibility, container
 * selection and title text. setItem and invalidateAll record dirty bits in pendingFlags and
 * request a rebind. executeBindings takes and clears those bits under the object lock, then writes
 * to the views only when bit 0x1 (new item) or 0x2 (invalidate all) is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.picker.MultiSelectPickerWidgetViewModel;
import app.picker.PickerItem;
import app.res.resourceids.BR;
import app.diary2.ViewBindings;

public class CheckableItemImplBinding extends CheckableItemBinding {

    /**
     * Starts at -1 so every bit is set and the first pass applies all values; 0x1 marks a new item
     * and 0x2 a full invalidation.
     */
    private long pendingFlags = -1;

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }

    public CheckableItemImplBinding(DataBindingComponent component, View root) {
        // mapBindings fills a three-slot array; the private constructor reads slot 0 as the
        // container, slot 1 as the checkbox and slot 2 as the title.
        this(component, root, mapBindings(component, root, 3, includes, viewIds));
    }

    private CheckableItemImplBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (MaterialCheckBox) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);

        // The layout's binding tags are cleared once mapBindings has used them; the checkbox tag
        // is set again during binding to the item's option.
        checkBox.setTag(null);
        container.setTag(null);
        title.setTag(null);

        setRootTag(root);
        // Guarantees a full first pass even if setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.item == variableId) {
            setItem((PickerItem.OptionItem.StaticOptionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean selected = false;
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for another pass instead of losing them.
            flags = pendingFlags;
            pendingFlags = 0;
        }
        PickerItem.OptionItem.StaticOptionItem item = this.item;
        String label = null;
        MultiSelectPickerWidgetViewModel.ChoiceOption option = null;
        boolean enabled = false;
        boolean showCheckbox = false;

        if ((flags & 0x3L) != 0) {
            // With a null item every value keeps its default: unchecked, disabled, false passed to
            // applyVisibility and applySelected, and a null tag and title.
            if (item != null) {
                selected = item.isSelected();
                MultiSelectPickerWidgetViewModel.ChoiceOption.FixedOption staticOption = item.getStaticOption();
                enabled = item.isEnabled();
                showCheckbox = item.getShowCheckbox();
                option = item.getOption();
                // The title comes from the static option rather than the item, so a null static
                // option leaves the title null while the other values still apply.
                if (staticOption != null) {
                    label = staticOption.getLabel();
                }
            }
        }

        if ((flags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, selected);
            checkBox.setEnabled(enabled);
            checkBox.setTag(option);
            ViewBindings.applyVisibility(checkBox, showCheckbox);
            ViewBindings.applySelected(container, selected);
            TextViewBindingAdapter.setText(title, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending item bit, but 0x2 alone already passes the 0x3 mask,
            // so every view is rebound.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set, including the initial -1.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public void setItem(@Nullable PickerItem.OptionItem.StaticOptionItem staticOptionItem) {
        this.item = staticOptionItem;
        synchronized (this) {
            // Bit 0x1 is ORed in so a pending invalidation bit survives; observers of BR.item are
            // notified before the rebind is requested.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}

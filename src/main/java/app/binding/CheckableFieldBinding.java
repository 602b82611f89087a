/*
 * Binds one user-editable choice (a PickerItem.OptionItem.UserOptionItem) onto a row that holds a
 * checkbox, a text input and a label. setOption, or setVariable with BR.option, stores the item,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings then takes and clears the dirty flags
 * under the lock and reads the item's selection, enabled state and checkbox visibility. It also
 * reads the placeholder, prompt and custom text of the item's custom option, then writes all of
 * these to the views. Views found by binding tag fill slots 0–3 of the mapped array and views
 * found by id fill slots 4–5.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.diary2.ViewBindings;
import app.picker.MultiSelectPickerWidgetViewModel;
import app.picker.PickerItem;
import app.res.resourceids.BR;
import app.res.resourceids.ViewId;

import com.google.android.material.checkbox.MaterialCheckBox;

public class CheckableFieldBinding extends FieldEntryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Views that have no binding tag are found by id and put at these slots; the constructor
        // casts bindings[4] to the option image and bindings[5] to the barrier.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewId.optionImage, 4);
        viewIdMap.put(ViewId.optionBarrier, 5);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 2.
     */
    private long dirtyFlags = -1L;

    public CheckableFieldBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the view array: slots 0 through 5, as filled by the tags and by
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private CheckableFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (MaterialCheckBox) bindings[1], (AppCompatImageView) bindings[4], (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[2]
                , (Barrier) bindings[5]
        );
        // mapBindings finds these views through their binding tags, which are cleared here; the
        // checkbox tag is set again in executeBindings to hold the option's choice.
        this.container.setTag(null);
        this.checkBox.setTag(null);
        this.input.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the views get defaults even if setOption is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything"; executeBindings tests the mask 0x3, so either
            // this bit or the option bit 0x1 makes it push every value.
            dirtyFlags = 2;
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
        // The local field count is 0, so no observable is registered and no change is ever
        // reported here.
        return false;
    }

    @Override
    public void setOption(PickerItem.OptionItem.UserOptionItem option) {
        this.option = option;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The views are not touched here; they change only when the scheduled rebind runs
        // executeBindings.
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the option variable is accepted; any other id returns false so the caller knows it
        // was not stored.
        if (BR.option == variableId) {
            setOption((PickerItem.OptionItem.UserOptionItem) variable);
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
            // Flags are copied and cleared in one locked step, so a setOption that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PickerItem.OptionItem.UserOptionItem option = this.option;
        boolean booleanSelected = false;
        boolean optionItemEnabled = false;
        String optionItemPlaceholder = null;
        String optionItemCustomText = null;
        boolean optionItemShowCheckbox = false;
        MultiSelectPickerWidgetViewModel.ChoiceOption optionItemOption = null;
        String optionItemUserOptionPrompt = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null option every value keeps its default: unchecked, disabled, checkbox
            // visibility flag false and null texts.
            if (option != null) {
                // read option.option
                optionItemOption = option.getOption();
                // read option.selected
                booleanSelected = option.isSelected();
                // read option.enabled
                optionItemEnabled = option.isEnabled();
                // read option.userOption
                MultiSelectPickerWidgetViewModel.ChoiceOption.CustomOption optionItemUserOption = option.getUserOption();
                // read option.showCheckbox
                optionItemShowCheckbox = option.getShowCheckbox();


                // Without a custom option, the input's hint and text and the label's text are all
                // set to null.
                if (optionItemUserOption != null) {
                    // read option.userOption.placeholder
                    optionItemPlaceholder = optionItemUserOption.getPlaceholder();
                    // read option.userOption.prompt
                    optionItemUserOptionPrompt = optionItemUserOption.getPrompt();

                    // read option.userOption.customText
                    optionItemCustomText = optionItemUserOption.getCustomText();
                }
            }
        }
        boolean optionItemEnabled_1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.applySelected(this.container, booleanSelected);
            // The checkbox tag carries the option's ChoiceOption, so it can be read back from the
            // view.
            this.checkBox.setTag(optionItemOption);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, booleanSelected);
            this.checkBox.setEnabled(optionItemEnabled);
            app.diary2.ViewBindings.applyVisibility(this.checkBox, optionItemShowCheckbox);
            this.input.setHint(optionItemPlaceholder);
            // The input's enabled state mirrors the checkbox's, both taken from
            // option.isEnabled().
            optionItemEnabled_1 = optionItemEnabled;
            this.input.setEnabled(optionItemEnabled_1);
            TextViewBindingAdapter.setText(this.input, optionItemCustomText);
            TextViewBindingAdapter.setText(this.label, optionItemUserOptionPrompt);
        }
    }
}

/*
 * Concrete binding for option_item: it maps the container and label, writes the option's label
 * into the TextView and marks the container selected. setOption sets bit 0x1 and invalidateAll
 * sets 0x2, and executeBindings takes both under the lock. The label is refreshed on either bit,
 * but the selected state only on 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evratia.android.core.model.FormFieldOption;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.resourceids.BR;
import app.diary2.ViewBindings;

public class OptionItemImplBinding extends OptionItemBinding {

    /**
     * -1 sets every bit, so the first pass applies both the label and the selected state.
     */
    private long pendingFlags = -1L;

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }

    public OptionItemImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container and 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private OptionItemImplBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);

        this.container.setTag(null);
        this.label.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The option is registered under BR.item; a value of another type there throws
        // ClassCastException, and other ids return false.
        if (BR.item == variableId) {
            setOption((FormFieldOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        FormFieldOption optionLocal = this.option;
        String labelValue = null;

        // A null option leaves labelValue null, so the label receives null text.
        if ((flags & 0x3L) != 0) {
            if (optionLocal != null) {
                labelValue = optionLocal.getLabel();
            }
        }

        if ((flags & 0x2L) != 0) {
            // The container is marked selected with a constant true, and only on full
            // invalidation. For example, setOption alone leaves flags at 0x1, which skips this
            // block.
            Boolean flagTrue = true;
            ViewBindings.applySelected(container, flagTrue);
        }

        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(label, labelValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes both masks, so the label and the selected state are both applied.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void setOption(@Nullable FormFieldOption option) {
        this.option = option;
        synchronized (this) {
            // OR keeps a pending 0x2; the notification uses BR.item, the same id that setVariable
            // maps to this setter.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}

/*
 * Concrete binding for text_item whose only view, the root AppCompatTextView, shows the
 * HeaderItem's title. setLabel sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears these bits under the lock and, when either is set, writes the title or null to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.picker.PickerItem;
import app.res.resourceids.BR;

public class TextValueBinding extends TextItemBinding {

    /**
     * -1 sets every bit, so the first pass writes the text.
     */
    private long pendingFlags = -1L;

    /**
     * The root view itself, from slot 0; it is held here because the base class declares no view
     * fields.
     */
    @NonNull
    private final AppCompatTextView text;

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = null;
    }

    public TextValueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is mapped, holding the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private TextValueBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);

        this.text = (AppCompatTextView) bindings[0];
        this.text.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value that is not a HeaderItem for BR.label throws
        // ClassCastException.
        if (BR.label == variableId) {
            setLabel((PickerItem.HeaderItem) variable);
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
            // Copying and clearing under the lock lets a setLabel during binding set a new bit for
            // another pass.
            flags = pendingFlags;
            pendingFlags = 0;
        }

        PickerItem.HeaderItem headerItem = this.label;
        String value = null;

        // The text comes from getTitle; with a null label the view gets null text.
        if ((flags & 0x3L) != 0) {
            if (headerItem != null) {
                value = headerItem.getTitle();
            }
        }

        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(text, value);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask, so the title is rewritten even without a label change.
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
    public void setLabel(@Nullable PickerItem.HeaderItem headerItem) {
        this.label = headerItem;
        synchronized (this) {
            // OR keeps a pending invalidate bit; property listeners for BR.label are notified
            // before the rebind is requested.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
}

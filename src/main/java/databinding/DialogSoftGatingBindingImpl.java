/*
 * Turns the soft-gating dialog's inflated root into a binding whose two buttons call a
 * SessionGateViewModel. Two dirty bits drive executeBindings: 0x2 comes from invalidateAll, which
 * the constructor calls, and 0x1 comes from setViewModel. Only a pass that sees 0x2 attaches the
 * listeners, so a view model change on its own clears its bit without touching them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.DialogSoftGatingBinding;
import app.dialog.SessionGateViewModel;
import app.res.resourceids.BR;
import com.evratia.android.app.R;

/**
 * Binding of the dialog_soft_gating layout. Its views are found by id and tag; executeBindings wires the two
 * buttons to the view model.
 */
public class DialogSoftGatingBindingImpl extends DialogSoftGatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.primary_button, 3);
        sViewsWithIds.put(R.id.message_text, 4);
        sViewsWithIds.put(R.id.secondary_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll overwrites the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public DialogSoftGatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogSoftGatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // For example, after construction the flags are 0x2 and the pass wires both buttons; a
            // later setViewModel sets 0x1, and that pass leaves the existing listeners in place.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // An object of another type under this id throws ClassCastException; null is accepted
            // and makes clicks do nothing.
            setViewModel((SessionGateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SessionGateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending 0x2, so a view model set before the first pass yields 0x3 and
            // the buttons still get wired.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding learn that viewModel changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setViewModel running meanwhile
            // leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The buttons are wired on the full rebind; they read the view model at click time. The primary button goes
        // on past the gate (emitNext), the secondary one closes the sheet (dismiss).
        if ((dirtyFlags & 0x2L) != 0) {
            primaryButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitNext(); });
            secondaryButton.setOnClickListener(v -> { if (viewModel != null) viewModel.dismiss(); });
        }
    }
}

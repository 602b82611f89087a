/*
 * Concrete binding for loading_view. mapBindings fills two slots, the root at 0 and the
 * ComposeView under R.id.compose_view at 1, and the constructor hands slot 1 to the composeView
 * field. After that it holds one dirty bit that invalidateAll sets and executeBindings clears. It
 * refuses every variable and every field change.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.compose.ui.platform.ComposeView;
import com.evratia.android.app.R;

/**
 * Every child view is only looked up by id, and nothing is bound from expressions.
 */
public class LoadingViewBindingImpl extends LoadingViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] cast that fills composeView.
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root, index 1 the compose view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs after the field initialiser, so the dirty state starts at 0x1 rather than with
        // all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // flag 0 (0x1L): null
    private long mDirtyFlags = 0xffffffffffffffffL;
}

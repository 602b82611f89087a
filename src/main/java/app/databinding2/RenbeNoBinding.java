/*
 * Concrete binding for a LinearLayout root holding one FragmentContainerView found by
 * R.id.edit_goals; it binds no variables, so executeBindings only clears the dirty bits.
 * Construction maps both views, clears the root's tag, records the root tag and calls
 * invalidateAll. That sets bit 0x2 and requests a rebind, and hasPendingBindings stays true until
 * the pass runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

public class RenbeNoBinding extends ActivityEditBelvotiaBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The edit_goals view has no binding tag, so it is located by id and stored at index 1,
        // which the constructor casts to FragmentContainerView for the superclass.
        sViewsWithIds.put(R.id.edit_goals, 1);
    }
    // views
    private final android.widget.LinearLayout root;

    private long mDirtyFlags = -1L;
    public RenbeNoBinding(DataBindingComponent bindingComponent, View root) {
        // Count 2 covers index 0 for the root and index 1 for the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RenbeNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

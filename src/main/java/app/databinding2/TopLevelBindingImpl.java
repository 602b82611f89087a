/*
 * Concrete binding for top_level. One pass over the view tree fills three slots, and the
 * constructor keeps them and marks the binding dirty. The next bind pass resets the flag, after
 * which hasPendingBindings returns false. There are no variables, so setVariable rejects every id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import app.res.resourceids.BR;
import com.evratia.android.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding of the top_level layout. Its views are found by id and tag; no expressions
 * are bound, so executeBindings only clears the dirty flags.
 */
public class TopLevelBindingImpl extends TopLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the navigation view are found by id into slots 1 and 2; slot 0, the root
        // drawer layout, is found by tag, which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.main_toolbar, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    /**
     * Only bit 0x1 is used, set by invalidateAll; -1 lasts only until the constructor calls it.
     */
    private long mDirtyFlags = -1;

    public TopLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, and onFieldChange returns false.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (MaterialToolbar) bindings[1]
            , (NavigationView) bindings[2]);
        // The drawer layout is the root; its binding tag is cleared once mapBindings has read it.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for every id because this binding has no variables, which tells the caller
        // that nothing was set.
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

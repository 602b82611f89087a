/*
 * Binds a layout whose root is a LinearLayout holding one ComposeView. It has no variables and no
 * observed fields, so a binding pass only clears the single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.ViewId;

public class ComposeContainerBinding extends ComposeViewBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ComposeView has no binding tag and is found by id at slot 1; slot 0 is the root
        // layout.
        viewIdMap.put(ViewId.composeView, 1);
    }

    private final LinearLayout containerLayout;
    private long dirtyFlags = -1L;

    public ComposeContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers the root at slot 0 and the ComposeView at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ComposeContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists; executeBindings clears it without touching any view.
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is accepted and its value dropped, since this layout declares no
        // variables to store.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flags is what makes hasPendingBindings
            // return false.
            dirtyFlags = 0;
        }
    }
}

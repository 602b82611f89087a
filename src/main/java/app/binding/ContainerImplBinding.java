/*
 * Concrete binding for the container layout with no variables: it maps the one root LinearLayout,
 * and its flag bookkeeping only tracks whether a pass is pending. executeBindings has no values to
 * push, so a pass consists only of clearing the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class ContainerImplBinding extends ContainerBinding {

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long pendingFlags = -1L;

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }

    public ContainerImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single view is mapped, and slot 0 is the LinearLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ContainerImplBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);

        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This clearing makes hasPendingBindings false until invalidateAll sets bit 0x1 again.
            pendingFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }
}

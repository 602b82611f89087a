/*
 * Concrete AbstractFrameBinding with no variables. It maps two views, passing the content frame in
 * slot 1 to the base class and keeping the root ConstraintLayout in slot 0. Its flag bookkeeping
 * only records whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.resourceids.ViewId;

public class HeaderFrameBinding extends AbstractFrameBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // content_frame is found by id and placed in slot 1; slot 0 is the root, so the array size
        // is 2.
        viewIds.put(ViewId.content_frame, 1);
    }

    public HeaderFrameBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    private HeaderFrameBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[1]);

        this.rootLayout = (ConstraintLayout) objArr[0];
        // Only the root's binding tag is cleared; the content frame was found by id rather than by
        // a binding tag.
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    private final ConstraintLayout rootLayout;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags just ends the pending state.
            this.pendingFlags = 0L;
        }

    }
    /**
     * -1 keeps hasPendingBindings true until the first pass, and invalidateAll sets 1 to mark
     * another pass.
     */
    private long pendingFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}

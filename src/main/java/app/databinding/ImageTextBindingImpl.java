/*
 * Concrete binding that finds an icon and three text views under a ConstraintLayout root and binds
 * no data. The static id table tells mapBindings which slot each view goes into, and the private
 * constructor reads those slots back. The dirty flag only tracks whether a rebind asked for by
 * invalidateAll is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import support.ViewIds;

public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0
        // holds the root, so the four views fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.caption, 1);
        sViewsWithIds.put(ViewIds.icon, 2);
        sViewsWithIds.put(ViewIds.subtitle, 3);
        sViewsWithIds.put(ViewIds.title, 4);
    }

    private long mDirtyFlags = -1;

    public ImageTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match the table above: icon is slot 2, title 4, subtitle 3 and
        // caption 1. A mismatch gives a ClassCastException or puts the wrong text view in a field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[ 2]
                , (TextView) bindings[ 4]
                , (TextView) bindings[ 3]
                , (TextView) bindings[ 1] );
        this.constraintRoot = (ConstraintLayout) bindings[ 0];
        this.constraintRoot.setTag(null);
        // Stores this binding on the root view so the root can lead back to it, after the root's
        // own locating tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}

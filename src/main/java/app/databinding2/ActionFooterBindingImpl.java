/*
 * Binds the footer layout's eight views by slot index and declares no variables or observed data,
 * so a binding pass only clears the dirty flag. The constructor maps the view tree once, clears
 * the root's tag, attaches this binding to the root and schedules a first pass. invalidateAll,
 * hasPendingBindings and executeBindings all share mDirtyFlags under the object lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

public class ActionFooterBindingImpl extends ActionFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these ids take slots 1 to 7, and 8 is passed as the slot count below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.imageButton, 3);
        sViewsWithIds.put(R.id.buttonBarrier, 4);
        sViewsWithIds.put(R.id.titleLabel, 5);
        sViewsWithIds.put(R.id.subTitleTitleLabel, 6);
        sViewsWithIds.put(R.id.subtitleLabel, 7);
    }

    public ActionFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActionFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots above. For example, R.id.actionButton is put at 2, so
        // bindings[2] is the AppCompatButton. The 0 means no LiveData fields are observed.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageButton) bindings[1]
            , (Barrier) bindings[4]
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so the value is not stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flag, which makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

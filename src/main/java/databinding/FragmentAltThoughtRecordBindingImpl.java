/*
 * Binds the alt thought record fragment's layout to an AbstractSelnoToFragment variable, whose
 * only use is wiring the title's click. The constructor hands the four id-tagged views to the base
 * class, then invalidateAll sets bit 0x2 and requests a rebind. setViewModel sets bit 0x1, and
 * executeBindings reads and clears both under the object lock. No LiveData or observable is read,
 * so no field slot is registered and onFieldChange never schedules work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.AltSelnoToBinding;
import app.res.resourceids.BR;
import app.ui.selnoto.AbstractSelnoToFragment;
import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

/**
 * Binding of the fragment_alt_thought_record layout. Its views are found by id and tag; the title is the
 * page's action text, and a click on it reaches the view model's onNextPressed.
 */
public class FragmentAltThoughtRecordBindingImpl extends AltSelnoToBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its index in the array that mapBindings fills; index 0 is left for
     * the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentAltThoughtRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at index 0 and the four mapped ids at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAltThoughtRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (LoadingView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true only for BR.viewModel; the cast throws ClassCastException if the object is
        // not an AbstractSelnoToFragment.
        if (BR.viewModel == variableId) {
            setViewModel((AbstractSelnoToFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AbstractSelnoToFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets only 0x1, and executeBindings tests 0x2 alone, so a new view model does not
            // re-register the click listener; the existing listener already reads this.viewModel
            // on each click.
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing the flags under the lock keeps any bits set during binding for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set on the full rebind; the click reads the view model current at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.title.setOnClickListener(view -> {
                AbstractSelnoToFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNextPressed();
                }
            });
        }
    }
}

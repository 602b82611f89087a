/*
 * Binds the redbox thought record fragment's layout to a SelnoToViewModel, used only to route the
 * action button's click. The four id-tagged views go to the base class. No observables are read,
 * so the local field count is 0 and onFieldChange always returns false. invalidateAll sets bit 0x2
 * and setViewModel sets bit 0x1. executeBindings installs the listener only when 0x2 is set, which
 * happens on the first pass after construction.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.FragmentRedboxSelnoToBinding;
import app.res.resourceids.BR;
import app.selnoto.viewmodel.SelnoToViewModel;
import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

/**
 * Binding of the fragment_redbox_thought_record layout. Its views are found by id and tag; a click on the
 * action button reaches the view model's onNextClicked.
 */
public class FragmentRedboxThoughtRecordBindingImpl extends FragmentRedboxSelnoToBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.button_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentRedboxThoughtRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: the root LinearLayout at index 0 and the four mapped ids at indexes 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRedboxThoughtRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppCompatButton) bindings[4]);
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
        // Any variable id other than BR.viewModel returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelnoToViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelnoToViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A view model change alone does not reach the listener branch; the listener still
            // sees the new value because it reads the field on each click.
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
        // Swapping the flags to zero under the lock keeps any bits set during binding for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set on the full rebind; the click reads the view model current at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(view -> {
                SelnoToViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNextClicked();
                }
            });
        }
    }
}

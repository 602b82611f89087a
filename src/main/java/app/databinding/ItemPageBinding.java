/*
 * Binds a SessionDetailModel and an Integer count to three TextViews in a ConstraintLayout; the
 * image view is mapped but never written. setCount sets dirty bit 0x1, setViewModel sets 0x2 and
 * invalidateAll sets 0x4, and executeBindings uses a snapshot of these bits to choose which texts
 * to refresh: the label gets the model's description, the caption its title and the subtitle a
 * formatted count string. No LiveData is observed, so onFieldChange returns false and updates
 * arrive only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.progress3.SessionDetailModel;
import support.BindingIds;
import support.StringIds;
import support.ViewIds;

public class ItemPageBinding extends IntegerTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view has no binding expression, so it is found by its id and placed at index 4
        // of the bindings array.
        sViewsWithIds.put(ViewIds.image, 4);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ItemPageBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped; index 4 comes from the id table, the others from the layout's
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ItemPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit; both masks in executeBindings, 0x5 and 0x6, include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SessionDetailModel state) {
        // The model is kept in the inherited viewModel field, which executeBindings reads as
        // state.
        this.viewModel = state;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.state);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.count);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.state == variableId) {
            setViewModel((SessionDetailModel) variable);
        }
        else if (BindingIds.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        String itemPageCount = null;
        SessionDetailModel state = this.viewModel;
        String stateTitle = null;
        String stateDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // count is the single format argument of the item_page_count string, read from the
            // subtitle's resources; e.g. after only setCount the flags are 0x1, so this runs and
            // the state branch is skipped.
            itemPageCount = this.subtitle.getResources().getString(StringIds.item_page_count, count);

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Without a state both strings stay null, so the label and caption get null text.
            if (state != null) {
                stateTitle = state.getTitle();
                stateDescription = state.getDescription();
            }
        }
        // After only setViewModel the flags are 0x2, which matches 0x6 but not 0x5, so the
        // subtitle keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, stateDescription);
            TextViewBindingAdapter.setText(this.caption, stateTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemPageCount);
        }
    }
}

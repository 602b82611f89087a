/*
 * Turns the header layout's inflated root into a binding. mapBindings fills an eight-slot array
 * with the root at index 0 and the seven id-mapped views at 1 to 7, and the constructor casts them
 * and passes them to ActivityHeaderViewBinding in that order. The layout has no variables, so
 * setVariable rejects every id, and the single dirty bit only marks the rebind that the
 * constructor's invalidateAll queues.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.res.resourceids.BR;
import com.evratia.android.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the activity_header_view layout. Its views are found by id and tag; no expressions
 * are bound, so executeBindings only clears the dirty flags.
 */
public class ActivityHeaderBindingImpl extends ActivityHeaderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value must match an argument position in the private constructor, from back_button
        // at 1 as backButton to container_layout at 7 as containerLayout; changing only one side
        // hands a view to the wrong field or fails a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.image_button, 3);
        sViewsWithIds.put(R.id.sub_title_title_label, 4);
        sViewsWithIds.put(R.id.subtitle_label, 5);
        sViewsWithIds.put(R.id.title_label, 6);
        sViewsWithIds.put(R.id.container_layout, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x1, and requestRebind schedules executeBindings for a later frame
        // instead of running it now.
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
        boolean variableSet = true;
        {
            // Every id returns false, BR.viewModel included, which tells the caller that the
            // layout does not use the variable.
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
            mDirtyFlags = 0;
        }
    }
}

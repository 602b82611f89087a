/*
 * Turns the diary activity's inflated root into a binding. mapBindings collects the root and the
 * nav host into a two-slot array, and the constructor hands the container to the superclass,
 * attaches itself to the root and queues a first rebind. setVariable accepts only the viewModel
 * id, and setViewModel just stores the value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.res.resourceids.BR;
import com.evratia.android.app.R;

/**
 * Binding of the activity_configurable_symptom_diary layout. Its views are found by id and tag; no expressions
 * are bound, so executeBindings only clears the dirty flags.
 */
public class ActivityConfigurableSymptomDiaryBindingImpl extends app.databinding2.AlnoRoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is given 2.
        sViewsWithIds.put(R.id.nav_host, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until invalidateAll in the constructor overwrites the value with 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityConfigurableSymptomDiaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityConfigurableSymptomDiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil.getBinding can return it
        // later.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // An object of another type under this id throws ClassCastException here; null is
            // stored as it is.
            setViewModel((com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel viewModel) {
        // No dirty bit is set and no rebind is requested; only the field changes.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed and there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

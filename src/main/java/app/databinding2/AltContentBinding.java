/*
 * Connects a dialog layout's three buttons (confirmButton, backButton, saveButton) to an
 * ActionViewModel by routing their clicks through numbered ClickHandler listeners into one
 * dispatch method. The constructor maps the views, creates the three handlers and schedules a
 * first binding pass, and that pass attaches the handlers to the buttons. Clicks read the current
 * view model at click time, so replacing the model needs no view update. A bit mask in mDirtyFlags
 * records what changed between passes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evratia.android.app.R;

import callback.ClickHandler;
import app.ui.selnoto.ActionViewModel;

public class AltContentBinding extends DialogAlternativeThoughtBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding get fixed slots 4 to 6 in the array mapBindings fills.
     * Slots 0 to 3 hold the root and the three buttons, matching the casts in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alt_image, 4);
        sViewsWithIds.put(R.id.alt_title, 5);
        sViewsWithIds.put(R.id.alt_content, 6);
    }
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings reports true even before invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public AltContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array: the root, three buttons and three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AltContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageButton) bindings[1]
            , (MaterialButton) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because executeBindings tests only this bit.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x1, so the resulting pass only clears it.
            // Clicks pick up the new model directly from mViewModel.
            mDirtyFlags |= 0x1L;
        }
        // 27 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change made during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidation, because each handler looks up the
        // view model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ActionViewModel viewModel = mViewModel;

        switch(sourceId) {
            // Back (1) and save (3) both request the secondary action, and only confirm (2)
            // requests the primary one.
            case 1: {
                if (viewModel != null) {
                    viewModel.requestSecondaryAction();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.requestPrimaryAction();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.requestSecondaryAction();
                }
                break;
            }
        }
    }
}

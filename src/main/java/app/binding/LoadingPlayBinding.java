/*
 * Binds a title and an enabled flag onto the loading_play layout, which includes a play button
 * layout. setTitle sets bit 0x1 and setEnabled sets 0x2. invalidateAll sets the "everything" bit
 * 0x10 and also invalidates the included play button. executeBindings shows the play button only
 * when the title is non-null and passes the title to it. It shows the title view only when the
 * flag unboxes to true, then runs the play button's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.res.resourceids.ViewId;

import com.evratia.android.core.ui.view.loading.LoadingView;

public class LoadingPlayBinding extends LoadingBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The play button layout is included under the root at index 0 and fills slot 2 of a
        // 5-slot view array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"view_play_button"}, new int[]{2}, new int[]{LayoutIds2.view_play_button});
        viewIdMap = new SparseIntArray();
        // Views without binding tags: the icon at slot 3 and the loading view at slot 4.
        viewIdMap.put(ViewId.iconView, 3);
        viewIdMap.put(ViewId.loadingView, 4);
    }

    private long dirtyFlags = -1L;
    private final GuidelineImageTextBinding playButton;
    private final ConstraintLayout rootLayout;

    public LoadingPlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private LoadingPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingView) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[1]
        );
        // Registered as a child binding so its rebind requests go through this binding.
        this.playButton = (GuidelineImageTextBinding) bindings[2];
        setContainedBinding(this.playButton);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Masks in executeBindings are 0x11 for the title and 0x12 for the enabled flag; 0x10
            // in both makes a full invalidation recompute both.
            dirtyFlags = 0x10L;
        }
        playButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included play button also counts.
        if (playButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable changes arrive here.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.title and BR.enabled are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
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
            // Copied and cleared under the lock so a setter running during binding schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        Boolean enabledFlag = this.enabledFlag;
        boolean titleNonNull = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxEnabledFlag = false;
        int playButtonVisibility = 0;
        int titleViewVisibility = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // Only null hides the button: for example, an empty title "" is still non-null and
            // gives VISIBLE, while null gives GONE.
            titleNonNull = (title) != (null);
            if ((dirtyFlags & 0x11L) != 0) {
                if (titleNonNull) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            playButtonVisibility = (titleNonNull) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null enabled flag unboxes to false, so the title view is GONE until
            // setEnabled(true).
            androidXDatabindingViewDataBindingSafeUnboxEnabledFlag = ViewDataBinding.safeUnbox(enabledFlag);
            if ((dirtyFlags & 0x12L) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxEnabledFlag) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
            titleViewVisibility = (androidXDatabindingViewDataBindingSafeUnboxEnabledFlag) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // Sets the included binding's variable; its view is updated when executeBindingsOn
            // runs at the end.
            this.playButton.setText(title);

            // The play button's visibility is set on the included layout's root view.
            this.playButton.getRoot().setVisibility(playButtonVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
        }
        ViewDataBinding.executeBindingsOn(playButton);
    }
}

/*
 * Binds a header-and-description row. Each of six setters stores a value in an inherited field,
 * ORs its own bit into mDirtyFlags and schedules a rebind. executeBindings later takes a snapshot
 * of the flags and updates only the views whose mask matches. Bit 0x40, set by invalidateAll, is
 * in every mask, so a full invalidation refreshes all views. Booleans become View visibility (0
 * visible, 8 gone), and a null is treated as false. Nothing is observed, so values change only
 * through the setters or setVariable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.BR;
import app.res.resourceids.ViewId;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evratia.android.formfields.view.DescriptionTextView;
import com.evratia.android.formfields.view.HeaderTextView;

public class DescriptionFieldBinding extends HeaderDescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lets mapBindings put the view with id descriptionContainer at slot 5 of its six-slot array;
     * that view is the one the constructor does not clear a tag on.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits: 0x1 setRequired, 0x2 setSubtitle, 0x4 setVisible, 0x8 setEnabled, 0x10 setTitle,
     * 0x20 setHint, 0x40 invalidateAll. The starting -1 is replaced by 0x40 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public DescriptionFieldBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array indexed by binding slot, and the private constructor casts
        // each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DescriptionFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable slots, which is why onFieldChange returns false.
        // Slot 1 is headerContainer, 2 hintText, 3 descriptionView and 4 headerView.
        super(bindingComponent, root, 0, (TextView) bindings[2], (DescriptionTextView) bindings[3], (LinearLayout) bindings[5], (HeaderTextView) bindings[4], (LinearLayout) bindings[1]);
        // Clears the tags that mapBindings used to find these views.
        this.hintText.setTag(null);
        this.descriptionView.setTag(null);
        this.headerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x40 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int id, final Object obj, final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable final String title) {
        // Stored in mHint, which executeBindings shows in hintText; bit 0x10 matches mask 0x50.
        this.mHint = title;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.title);
        // The bit is set before notifying and requesting, so the scheduled executeBindings sees
        // it. Several setter calls in a row are handled by one pass.
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setRequired(@Nullable final Boolean required) {
        // Stored in mVisible; bit 0x1 drives headerContainer visibility.
        this.mVisible = required;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.required);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable final Boolean enabled) {
        // mEnabled with bit 0x8 toggles descriptionView visibility, not its enabled state.
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable final Boolean visible) {
        // Stored in mRequired; bit 0x4 drives headerView visibility.
        this.mRequired = visible;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable final String hint) {
        // Stored in mTitle; bit 0x20 matches mask 0x60 and sets the headerView text.
        this.mTitle = hint;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.required == variableId) {
            setRequired((Boolean) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.hint == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean visibleValue = this.mVisible;
        final String subtitleValue = this.mSubtitle;
        final Boolean requiredValue = this.mRequired;
        final Boolean enabledValue = this.mEnabled;
        final String hintValue = this.mHint;
        final String titleValue = this.mTitle;
        // Each visibility int is applied only under the same mask that computed it, so its default
        // of 0 is never used.
        int hintVISIBLE = 0, enabledVISIBLE = 0, requiredVISIBLE = 0, visibleVISIBLE = 0;
        if ((mDirtyFlags & 0x41L) != 0L) {
            // safeUnbox turns null into false, so an unset value hides the view. Example:
            // setRequired(null) sets 0x1, mask 0x41 matches, visibleVISIBLE becomes 8 and
            // headerContainer is gone.
            final boolean visibleValueSafe = ViewDataBinding.safeUnbox(visibleValue);
            if ((mDirtyFlags & 0x41L) != 0L) {
                if (visibleValueSafe) {
                    mDirtyFlags |= 0x100L;
                } else {
                    mDirtyFlags |= 0x80L;
                }
            }
            visibleVISIBLE = visibleValueSafe ? 0 : 8;
        }
        if ((mDirtyFlags & 0x44L) != 0L) {
            final boolean requiredValueSafe = ViewDataBinding.safeUnbox(requiredValue);
            if ((mDirtyFlags & 0x44L) != 0L) {
                if (requiredValueSafe) {
                    mDirtyFlags |= 0x4000L;
                } else {
                    mDirtyFlags |= 0x2000L;
                }
            }
            requiredVISIBLE = requiredValueSafe ? 0 : 8;
        }
        if ((mDirtyFlags & 0x48L) != 0L) {
            final boolean enabledValueSafe = ViewDataBinding.safeUnbox(enabledValue);
            if ((mDirtyFlags & 0x48L) != 0L) {
                if (enabledValueSafe) {
                    mDirtyFlags |= 0x1000L;
                } else {
                    mDirtyFlags |= 0x800L;
                }
            }
            enabledVISIBLE = enabledValueSafe ? 0 : 8;
        }
        if ((mDirtyFlags & 0x50L) != 0L) {
            // hintText is shown only for a non-null string; an empty string still counts as
            // present.
            final boolean hasHint = hintValue != null;
            if ((mDirtyFlags & 0x50L) != 0L) {
                if (hasHint) {
                    mDirtyFlags |= 0x400L;
                } else {
                    mDirtyFlags |= 0x200L;
                }
            }
            hintVISIBLE = hasHint ? 0 : 8;
        }
        // Mask 0x50 means setTitle (0x10) or a full invalidation; visibility and text are applied
        // together.
        if ((mDirtyFlags & 0x50L) != 0L) {
            this.hintText.setVisibility(hintVISIBLE);
            TextViewBindingAdapter.setText(this.hintText, hintValue);
        }
        if ((mDirtyFlags & 0x48L) != 0L) {
            this.descriptionView.setVisibility(enabledVISIBLE);
        }
        // descriptionView text and visibility use different bits, so setSubtitle (0x42) changes
        // the text without touching visibility.
        if ((mDirtyFlags & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, subtitleValue);
        }
        if ((mDirtyFlags & 0x44L) != 0L) {
            this.headerView.setVisibility(requiredVISIBLE);
        }
        if ((mDirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.headerView, titleValue);
        }
        if ((mDirtyFlags & 0x41L) != 0L) {
            this.headerContainer.setVisibility(visibleVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a setter or invalidateAll ran since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewId.descriptionContainer, 5);
    }
}

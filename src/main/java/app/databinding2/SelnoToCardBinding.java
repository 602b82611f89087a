package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.viewmodel4.MenuItemViewModel;

/**
 * Binds a menu row to a MenuItemViewModel. Its title LiveData fills titleText, its badge, locked
 * and visible Booleans set the visibility of iconImage, dividerTop and dividerBottom, and a click
 * on titleText calls the view model's onClick. invalidateAll and setViewModel record bits in
 * mDirtyFlags and request a rebind; the onChange handlers record bits and return true so the base
 * class requests one. executeBindings then snapshots the bits, re-reads and re-observes only the
 * LiveData whose masks match, and writes those values into the views.
 */
public class SelnoToCardBinding extends ItemRowBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits 0x1 to 0x8 follow LiveData slots 0 to 3, 0x10 marks a new view model and 0x20 a full
     * refresh. The constructor's invalidateAll replaces this all-ones start value before any pass.
     */
    private long mDirtyFlags = -1L;
    public SelnoToCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped, at indices 0 to 4; sViewsWithIds is null, so there are no id-only
        // lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelnoToCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, 0 to 3, that onFieldChange switches on and
        // updateLiveDataRegistration fills.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // The click handler already exists at this point, so the first pass, which runs with bit
        // 0x20, can attach it to titleText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits. Because 0x20 is part of every mask in
                // executeBindings, a full refresh re-reads all four LiveData and re-attaches the
                // click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, for example after a LiveData change that has not been bound
        // yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MenuItemViewModel ViewModel) {
        // 0x10 matches all four value masks but not the listener's bare 0x20 check. A model swap
        // therefore refreshes text, visibilities and observers and keeps the listener.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 28 is the id that setVariable accepts for this view model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. An unknown
        // slot returns false, so no bit is set and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBadge((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLocked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only its own bit and only for field id 0, a whole-value change; returning
     * true lets the base class schedule a rebind. Example: a new title sets 0x1, which matches the
     * 0x31 mask and no other value mask.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0x32 mask reads, so only dividerBottom is updated.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the 0x34 mask reads; that mask drives iconImage.
     */
    private boolean onChangeViewModelBadge(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which only the 0x38 mask reads; that mask drives dividerTop.
     */
    private boolean onChangeViewModelLocked(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (28 == variableId) {
            setViewModel((MenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocked = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGetValue = false;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBadge = null;
        java.lang.Boolean viewModelBadgeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLockedGetValue = false;
        java.lang.Boolean viewModelLockedGetValue = null;
        int viewModelLockedViewVISIBLEViewGONE = 0;
        int viewModelBadgeViewVISIBLEViewGONE = 0;
        // Read once so that every block below sees the same view model.
        MenuItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGetValue = null;

        // 0x3f covers bits 0 to 5; each value block and each view write below has its own narrower
        // mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Title block: 0x31 means a title change (0x1), a new view model (0x10) or a full
            // refresh (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Also called with null, which drops the slot 0 observer so the row stops
                    // following an old model's title.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing model or unset value gives
            // GONE rather than an unboxing failure; true gives VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(1, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Badge follows the same rule and later sets iconImage's visibility.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.badge
                        viewModelBadge = viewModel.getBadge();
                    }
                    updateLiveDataRegistration(2, viewModelBadge);


                    if (viewModelBadge != null) {
                        // read viewModel.badge.getValue()
                        viewModelBadgeGetValue = viewModelBadge.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelBadgeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Locked follows the same rule and later sets dividerTop's visibility: true shows it,
            // and false or null removes it.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locked
                        viewModelLocked = viewModel.getLocked();
                    }
                    updateLiveDataRegistration(3, viewModelLocked);


                    if (viewModelLocked != null) {
                        // read viewModel.locked.getValue()
                        viewModelLockedGetValue = viewModelLocked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locked.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLockedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLockedGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLockedGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locked.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelLockedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLockedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on a full refresh. It does not need to change with the
            // model, because the click path reads this.viewModel at click time.
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The title string may be null when there is no model or no value yet.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Each visibility write is guarded by its own mask, so one LiveData change touches a
            // single view.
            this.iconImage.setVisibility(viewModelBadgeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.dividerTop.setVisibility(viewModelLockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.dividerBottom.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // With no view model set, the click is ignored.
        MenuItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.badge
        flag 3 (0x8L): viewModel.locked
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
        flag 8 (0x100L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locked.getValue())
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locked.getValue())
        flag 10 (0x400L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.getValue())
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.getValue())
    flag mapping end*/
}

package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.diary2.ViewBindings;
import app.alnoro.state.UiText;
import app.viewmodel4.SubscriptionViewModel;
import com.evratia.android.app.R;

/**
 * Binds a guideline-based detail layout to a SubscriptionViewModel, with five LiveData driving the
 * views. getExpiry fills labelText, getUserId fills unitText, and getVersion and getTherapyVersion
 * become text for captionText and footerText through ViewBindings.bindText. getActive sets the
 * visibility of iconImage, valueText, unitText and labelText together. setViewModel, invalidateAll
 * and the onChange handlers set bits in mDirtyFlags, and executeBindings refreshes only the parts
 * whose masks match.
 */
public class SelnoToDetailBinding extends GuidelineLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two guidelines have no binding tag, so they are found by id and stored at indices 7
        // and 8, which the constructor passes to the superclass.
        sViewsWithIds.put(R.id.start_guideline, 7);
        sViewsWithIds.put(R.id.end_guideline, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Bits 0x1 to 0x10 follow LiveData slots 0 to 4, 0x20 marks a new view model and 0x40 a full
     * refresh. The constructor's invalidateAll replaces the all-ones start value.
     */
    private long mDirtyFlags = -1L;
    public SelnoToDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nine entries: the container root at 0, the tagged views at 1 to 6 and the two guidelines
        // at 7 and 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelnoToDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, 0 to 4, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.labelText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full refresh reloads all
                // five values and observers.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(SubscriptionViewModel ViewModel) {
        // 0x20 is also part of every mask, so replacing the model re-reads and re-observes all
        // five LiveData at the next pass. 27 is the variable id that setVariable accepts.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDetailTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEntry((androidx.lifecycle.LiveData<UiText>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibleFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDetail((androidx.lifecycle.LiveData<UiText>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, a whole-value change, sets its own bit and returns
     * true so a rebind is scheduled. Example: a new getExpiry value in slot 0 sets 0x1, which
     * matches only the 0x61 mask, so only labelText is rewritten.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: only unitText's text is rewritten.
     */
    private boolean onChangeViewModelDetailTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: only captionText is rewritten.
     */
    private boolean onChangeViewModelEntry(androidx.lifecycle.LiveData<UiText> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: only the four visibility writes run.
     */
    private boolean onChangeViewModelVisibleFlag(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: only footerText is rewritten.
     */
    private boolean onChangeViewModelDetail(androidx.lifecycle.LiveData<UiText> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave the binding unchanged.
        if (27 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass lead to a later pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailTitleGetValue = null;
        UiText viewModelEntryGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetailTitle = null;
        UiText viewModelDetailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibleFlag = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<UiText> viewModelDetail = null;
        // Read once so all five blocks use the same model.
        SubscriptionViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<UiText> viewModelEntry = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleFlagGetValue = false;
        java.lang.Boolean viewModelVisibleFlagGetValue = null;
        int viewModelVisibleFlagViewVISIBLEViewGONE1 = 0;

        // 0x7f covers bits 0 to 6; when none is set, every block below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs on 0x1, 0x20 or 0x40. The observer is re-registered even when the model is
            // null, which drops any observer left on the previous model's LiveData.
            if ((dirtyFlags & 0x61L) != 0) {

                    // The value in slot 0 comes from getExpiry and ends up in labelText.
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getExpiry();
                    }
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // Slot 1 reads getUserId; its value goes to unitText.
                    if (viewModel != null) {
                        // read viewModel.detailTitle
                        viewModelDetailTitle = viewModel.getUserId();
                    }
                    updateLiveDataRegistration(1, viewModelDetailTitle);


                    if (viewModelDetailTitle != null) {
                        // read viewModel.detailTitle.getValue()
                        viewModelDetailTitleGetValue = viewModelDetailTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // Slot 2 reads getVersion, a UiText that is later passed to bindText for
                    // captionText.
                    if (viewModel != null) {
                        // read viewModel.entry
                        viewModelEntry = viewModel.getVersion();
                    }
                    updateLiveDataRegistration(2, viewModelEntry);


                    if (viewModelEntry != null) {
                        // read viewModel.entry.getValue()
                        viewModelEntryGetValue = viewModelEntry.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // Slot 3 reads getActive. safeUnbox maps a null Boolean to false, so a missing
                    // model or unset value gives GONE. Example: true gives VISIBLE for all four
                    // views.
                    if (viewModel != null) {
                        // read viewModel.visibleFlag
                        viewModelVisibleFlag = viewModel.getActive();
                    }
                    updateLiveDataRegistration(3, viewModelVisibleFlag);


                    if (viewModelVisibleFlag != null) {
                        // read viewModel.visibleFlag.getValue()
                        viewModelVisibleFlagGetValue = viewModelVisibleFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleFlag.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleFlagGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleFlagGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleFlag.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelVisibleFlagViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // Slot 4 reads getTherapyVersion, a UiText for footerText.
                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getTherapyVersion();
                    }
                    updateLiveDataRegistration(4, viewModelDetail);


                    if (viewModelDetail != null) {
                        // read viewModel.detail.getValue()
                        viewModelDetailGetValue = viewModelDetail.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // One visibility value is shared by all four views, so this pass shows or hides them
            // together.
            this.iconImage.setVisibility(viewModelVisibleFlagViewVISIBLEViewGONE1);
            this.valueText.setVisibility(viewModelVisibleFlagViewVISIBLEViewGONE1);
            this.unitText.setVisibility(viewModelVisibleFlagViewVISIBLEViewGONE1);
            this.labelText.setVisibility(viewModelVisibleFlagViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // unitText gets both this text and the shared visibility above, each under its own
            // mask.
            TextViewBindingAdapter.setText(this.unitText, viewModelDetailTitleGetValue);
        }
        // labelText's text uses mask 0x61 and its visibility uses 0x68, so they update
        // independently.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // UiText values go through ViewBindings.bindText rather than the plain text adapter,
            // and a null value is passed on as it is.
            ViewBindings.bindText(this.captionText, viewModelEntryGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindings.bindText(this.footerText, viewModelDetailGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.detailTitle
        flag 2 (0x4L): viewModel.entry
        flag 3 (0x8L): viewModel.visibleFlag
        flag 4 (0x10L): viewModel.detail
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleFlag.getValue())
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleFlag.getValue())
    flag mapping end*/
}

/*
 * Binds a resource card to six LiveData values from ResourceViewModel: background color, icon,
 * image URL, title, duration and highlighted state. Observer callbacks arrive through
 * onFieldChange, and they and setViewModel set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, re-reads only the affected LiveData, moves their
 * observers and applies the values through ViewBindings. Clicks on the inner ConstraintLayout go
 * to mCallback1, a ClickHandler wrapping this binding. _internalCallbackOnClick, the
 * ClickHandler.Listener method implemented here, calls navigate on the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.alnoro.state.UiText;
import callback.ClickHandler;
import app.viewmodel4.ResourceViewModel;
import app.viewmodel4.ViewBindings;
import com.evratia.android.app.R;

public class TherapyCardsBindingImpl extends TherapyCardsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image card is found by id. The other bound views use binding tags, and slot 6
        // is the last of the seven slots.
        sViewsWithIds.put(R.id.resource_image_card, 6);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public TherapyCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TherapyCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 LiveData slots, numbered as executeBindings registers them: 0 backgroundColor, 1 icon,
        // 2 imageUrl, 3 title, 4 duration, 5 highlighted. The root CardView is slot 0, so the
        // ConstraintLayout kept as mboundView0 is slot 1.
        super(bindingComponent, root, 6
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (CardView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        // The ConstraintLayout is not a superclass field, so it is kept here as the target for the
        // background and the click listener.
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.firstCard.setTag(null);
        this.subtitleText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every read mask includes it, and the click listener
                // is attached only on a pass where it is set.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The cases are the slots from updateLiveDataRegistration. Case 0 is the backgroundColor
        // LiveData and marks 0x1, and case 5 is highlighted and marks 0x20. Each cast matches that
        // LiveData's value type.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((LiveData<Integer>) variable, variableId);
            case 1 :
                return onChangeCount((LiveData<Integer>) variable, variableId);
            case 2 :
                return onChangeTitle((LiveData<String>) variable, variableId);
            case 3 :
                return onChangeAvatar((LiveData<UiText>) variable, variableId);
            case 4 :
                return onChangeUser((LiveData<UiText>) variable, variableId);
            case 5 :
                return onChangeVisible((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeIcon(LiveData<Integer> ViewModelIcon, int fieldId) {
        // Only field id 0 marks a bit. Any other id returns false and requests nothing, and the
        // five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(LiveData<UiText> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(LiveData<UiText> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ResourceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every read mask, so a new view model re-reads all six LiveData and moves
            // each observer to them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 27 is refused with false, and the view model is left as it was.
        if (27 == variableId) {
            setViewModel((ResourceViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step, so a change arriving during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // field/local variables
        Integer viewModelBackgroundColor = null;
        boolean viewModelVisibleValueInt1Int0 = false;
        ResourceViewModel viewModel = mViewModel;
        String viewModelImageUrl = null;
        UiText viewModelTitle = null;
        LiveData<Integer> viewModelIcon = null;
        Integer viewModelIconGetValue = null;
        UiText viewModelDurationGetValue = null;
        LiveData<Integer> viewModelBackgroundColor1 = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        LiveData<UiText> viewModelUser = null;
        LiveData<Boolean> viewModelHighlighted = null;
        LiveData<String> viewModelImage = null;
        Boolean viewModelVisibleGetValue = null;
        LiveData<UiText> viewModelAvatar = null;

        if ((dirtyFlags & 0xffL) != 0) {
                // 0xc1 covers backgroundColor, view model or full rebind.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.backgroundColor
                        viewModelBackgroundColor1 = viewModel.getBackgroundColor();
                    }
                    updateLiveDataRegistration(0, viewModelBackgroundColor1);
                    if (viewModelBackgroundColor1 != null) {
                        // read ViewModel.backgroundColor.value
                        viewModelBackgroundColor = viewModelBackgroundColor1.getValue();
                    }
                }
                // icon and imageUrl share one test because bindImage takes both. For example, an
                // imageUrl change sets 0x4, 0x4 & 0xc6 is nonzero, and both values are read again.
                if ((dirtyFlags & 0xc6L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.icon
                        viewModelIcon = viewModel.getIcon();
                        // read ViewModel.imageUrl
                        viewModelImage = viewModel.getImageUrl();
                    }
                    // Registering null when there is no view model removes the observer held in
                    // that slot, and the values stay null.
                    updateLiveDataRegistration(1, viewModelIcon);
                    updateLiveDataRegistration(2, viewModelImage);
                    if (viewModelIcon != null) {
                        // read ViewModel.icon.value
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
                    if (viewModelImage != null) {
                        // read ViewModel.imageUrl.value
                        viewModelImageUrl = viewModelImage.getValue();
                    }
                }
                // viewModelAvatar holds getTitle()'s LiveData, watched in slot 3, and its value
                // goes to titleText.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelAvatar = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelAvatar);
                    if (viewModelAvatar != null) {
                        // read ViewModel.title.value
                        viewModelTitle = viewModelAvatar.getValue();
                    }
                }
                // viewModelUser holds getDuration()'s LiveData, watched in slot 4, and its value
                // goes to subtitleText.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.duration
                        viewModelUser = viewModel.getDuration();
                    }
                    updateLiveDataRegistration(4, viewModelUser);
                    if (viewModelUser != null) {
                        // read ViewModel.duration.value
                        viewModelDurationGetValue = viewModelUser.getValue();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.highlighted
                        viewModelHighlighted = viewModel.getHighlighted();
                    }
                    updateLiveDataRegistration(5, viewModelHighlighted);
                    // A null value becomes false in safeUnbox below, so secondIcon is hidden when
                    // highlighted has no value or there is no view model.
                    if (viewModelHighlighted != null) {
                        // read ViewModel.highlighted.value
                        viewModelVisibleGetValue = viewModelHighlighted.getValue();
                    }
                    // read safeUnbox(ViewModel.highlighted.value)
                    viewModelVisibleValueInt1Int0 = safeUnbox(viewModelVisibleGetValue);
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelVisibleValueInt1Int0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read safeUnbox(ViewModel.highlighted.value) ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = (viewModelVisibleValueInt1Int0 ? View.VISIBLE : View.GONE);
                }
        }
        // The listener never changes, so it is only set on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The boxed Integer is passed as read and is null when there is no view model or
            // value.
            ViewBindings.bindBackground(this.mboundView0, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindings.bindText(this.subtitleText, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            // Both the URL and the icon are passed, so bindImage decides between them, and either
            // can be null.
            ViewBindings.bindImage(this.firstIcon, viewModelImageUrl, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // For example, highlighted true gives View.VISIBLE, while false or null gives
            // View.GONE.
            this.secondIcon.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindings.bindText(this.titleText, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int viewModelSecondCallbackArg0, View viewModelSecondCallbackArg1) {
        // ViewModel.navigate
        boolean viewModelLet1NotNull = false;
        ResourceViewModel viewModel = mViewModel;

        // A click with no view model does nothing.
        viewModelLet1NotNull = viewModel != null;
        if (viewModelLet1NotNull) {

            viewModel.navigate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundColor
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.duration
        flag 5 (0x20L): viewModel.highlighted
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(viewModel.highlighted.value) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(viewModel.highlighted.value) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

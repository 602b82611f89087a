/*
 * Binds a ResultViewModel to a card. The icon's grayscale comes from countData, the title from
 * messageData together with isAccepted, and the root's background color from badgeData. A click on
 * the root calls submitPendingItem. Changes mark bits in mDirtyFlags (1 count, 2 message, 4 badge,
 * 8 view model, 16 full invalidate), and executeBindings re-reads and rebinds only what those bits
 * select.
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
import app.viewmodel4.ResultViewModel;
import callback.ClickHandler;
import widget.LessonCardBindings;

public class CardItemBindingImpl extends CardItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id alone; the slots are 0 card, 1 root, 2 title and 3 icon, matching
     * the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout root;

    /**
     * Built once in the constructor and set on the root only in passes where bit 16 is set.
     */
    private final View.OnClickListener mCallback0;

    private long mDirtyFlags = -1L;

    public CardItemBindingImpl(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The card is slot 0 and the ConstraintLayout root is slot 1; three LiveData slots are
        // reserved.
        super(bindingComponent, root, 3,
                (CardView) bindings[0], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by slot, not by method name: slot 0 is countData, so its bit 1 drives the
        // icon grayscale, while slot 1 is messageData and slot 2 badgeData.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeIconLiveData((LiveData<UiText>) object, fieldId);
            case 2:
                return onChangeCountLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLiveData(LiveData<Integer> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconLiveData(LiveData<UiText> IconLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountLiveData(LiveData<Integer> CountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ResultViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // Bit 8 is in all three read masks, so every card view is refreshed for a new or null
            // view model.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; other ids return false.
        if (27 == variableId) {
            setViewModel((ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands mid-pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultViewModel localViewModel = mViewModel;
        int countDataGetValue = 0;
        boolean isAccepted = false;
        UiText messageDataGetValue = null;
        Integer badgeDataGetValue = null;

        LiveData<UiText> messageData = null;
        LiveData<Integer> countData = null;
        LiveData<Integer> badgeData = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.accepted and viewModel.messageData
            if ((dirtyFlags & 0x1aL) != 0) {
                if (localViewModel != null) {
                    // isAccepted is a plain value read together with messageData, so a change to
                    // it alone shows only when the message changes, the view model is set, or
                    // everything is invalidated.
                    isAccepted = localViewModel.isAccepted();
                    messageData = localViewModel.getMessageData();
                }
                updateLiveDataRegistration(1, messageData);

                if (messageData != null) {
                    messageDataGetValue = messageData.getValue();
                }
            }
            // read viewModel.countData
            if ((dirtyFlags & 0x19L) != 0) {
                if (localViewModel != null) {
                    countData = localViewModel.getCountData();
                }
                updateLiveDataRegistration(0, countData);

                // A null view model, LiveData or value becomes 0 here.
                countDataGetValue = ViewDataBinding.safeUnbox(
                        countData != null ? countData.getValue() : null);
            }
            // read viewModel.badgeData
            if ((dirtyFlags & 0x1cL) != 0) {
                if (localViewModel != null) {
                    badgeData = localViewModel.getBadgeData();
                }
                updateLiveDataRegistration(2, badgeData);

                if (badgeData != null) {
                    badgeDataGetValue = badgeData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a badge change leaves dirty bits 0x4. 0x4 & 0x19 and 0x4 & 0x1a are both 0,
            // so only the background is rebound.
            LessonCardBindings.setGrayscale(this.icon, countDataGetValue, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LessonCardBindings.bindText(this.title, messageDataGetValue, isAccepted);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LessonCardBindings.bindBackgroundColor(this.root, badgeDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached to the root, not to the card field; bit 16 comes only from invalidateAll.
            this.root.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        ResultViewModel viewModel = mViewModel;

        // Reads mViewModel at click time, so a view model swapped in later is used without
        // reattaching the listener; a null one makes the click do nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitPendingItem();
        }
    }
}

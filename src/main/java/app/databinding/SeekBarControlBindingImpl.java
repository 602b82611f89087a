/*
 * Binds a selector view model to a seek bar and four text views inside a card, following five
 * LiveData values of the model. Setting the model, or any observed LiveData reporting a change,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then copies and clears those
 * bits under the lock. It re-registers and reads only the LiveData whose bits are set, and pushes
 * the values into the views through the SeekBarBindingsKt helpers. Registration slots 0 to 4 tie
 * each LiveData to its onChange handler and its dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.alnoro.state.UiText;
import support.BindingIds;
import ui.form.SelectorViewModel;
import viewbinding.SeekBarBindingsKt;
import kotlin.ranges.ClosedRange;

public class SeekBarControlBindingImpl extends SeekBarControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The LiveData bits are 0x1 range, 0x2 title, 0x4 selected title, 0x8 selected amount and 0x10
     * subtitle. setPlaybackState sets 0x20 and invalidateAll sets 0x40. The initial -1 is replaced
     * in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView card;

    public SeekBarControlBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the card root, and slots 1 to 5 are the views found by their
        // binding tags, since there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SeekBarControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 given to the parent reserves one observer slot per LiveData, matching ids 0 to 4
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (SeekBar) bindings[ 3]
                , (AppCompatTextView) bindings[ 5]
                , (AppCompatTextView) bindings[ 4]
                , (AppCompatTextView) bindings[ 2]
                , (AppCompatTextView) bindings[ 1]
        );
        this.card = (CardView) bindings[ 0];
        this.card.setTag(null);
        this.seekBar.setTag(null);
        this.labelStart.setTag(null);
        this.labelEnd.setTag(null);
        this.valueStart.setTag(null);
        this.valueEnd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered under in executeBindings. Unknown
        // slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0: {
                return onChangeProgress((LiveData<ClosedRange<Integer>>) object, fieldId);
            }
            case 1: {
                return onChangeFirstValue((LiveData<UiText>) object, fieldId);
            }
            case 2: {
                return onChangeSecondValue((LiveData<UiText>) object, fieldId);
            }
            case 3: {
                return onChangeCount((LiveData<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeThirdValue((LiveData<UiText>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeProgress(LiveData<ClosedRange<Integer>> LiveData, int fieldId) {
        // Only the all-fields notification counts. Returning true makes the parent ask for a
        // rebind, and the 0x1 bit limits that rebind to the range branch.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstValue(LiveData<UiText> LiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondValue(LiveData<UiText> LiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdValue(LiveData<UiText> LiveData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask that executeBindings uses, so the next pass re-reads all five
            // LiveData and updates every view.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setPlaybackState(@Nullable SelectorViewModel playbackState) {
        this.playbackState = playbackState;
        synchronized (this) {
            // 0x20 is also in every mask, because a new model means all five LiveData must be
            // fetched and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.playbackState);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.playbackState == variableId) {
            setPlaybackState((SelectorViewModel) variable);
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
            // Copying and clearing happen in one locked step, so a change that arrives during
            // binding sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ClosedRange<Integer>> range = null;
        ClosedRange<Integer> rangeGetValue = null;
        LiveData<UiText> title = null;
        UiText titleGetValue = null;
        LiveData<UiText> selectedTitle = null;
        UiText selectedTitleGetValue = null;
        LiveData<Integer> selectedAmount = null;
        Integer selectedAmountGetValue = null;
        LiveData<UiText> subTitle = null;
        UiText subTitleGetValue = null;
        SelectorViewModel playbackState = this.playbackState;

        // 0x7f covers all seven bits. Each inner mask is one LiveData bit plus 0x60. For example,
        // a title change sets only 0x2, so only the 0x62 branch runs and only valueEnd is rebound.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                range = (playbackState != null) ? playbackState.getRange() : null;
                // Moves observer slot 0 to the current range LiveData, or drops it when the model
                // or range is null, so later changes come back through onChangeProgress.
                updateLiveDataRegistration(0, range);
                // A null model, LiveData or value leaves null here, and that null is still passed
                // to the view helper below.
                rangeGetValue = (range != null) ? range.getValue() : null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                title = (playbackState != null) ? playbackState.getTitle() : null;
                updateLiveDataRegistration(1, title);
                titleGetValue = (title != null) ? title.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                selectedTitle = (playbackState != null) ? playbackState.getSelectedTitle() : null;
                updateLiveDataRegistration(2, selectedTitle);
                selectedTitleGetValue = (selectedTitle != null) ? selectedTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                selectedAmount = (playbackState != null) ? playbackState.getSelectedAmount() : null;
                updateLiveDataRegistration(3, selectedAmount);
                selectedAmountGetValue = (selectedAmount != null) ? selectedAmount.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                subTitle = (playbackState != null) ? playbackState.getSubTitle() : null;
                updateLiveDataRegistration(4, subTitle);
                subTitleGetValue = (subTitle != null) ? subTitle.getValue() : null;
            }
        }
        if ((0x61L & dirtyFlags) != 0) {
            SeekBarBindingsKt.bindMax(this.seekBar, rangeGetValue);
        }
        if ((0x68L & dirtyFlags) != 0) {
            // The selected amount drives both the seek bar position and the number shown in
            // labelEnd.
            SeekBarBindingsKt.bindProgress(this.seekBar, selectedAmountGetValue);
            SeekBarBindingsKt.bindNumberText(this.labelEnd, selectedAmountGetValue);
        }
        if ((0x64L & dirtyFlags) != 0) {
            SeekBarBindingsKt.bindText(this.labelStart, selectedTitleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            SeekBarBindingsKt.bindText(this.valueStart, subTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            SeekBarBindingsKt.bindText(this.valueEnd, titleGetValue);
        }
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

}

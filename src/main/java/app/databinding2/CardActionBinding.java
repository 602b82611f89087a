/*
 * Binds a card layout of five views to an ActivitySummaryViewModel: four LiveData values and two
 * plain getters drive two texts, an icon and the background colour of the inner ConstraintLayout,
 * and a click on that layout calls publishScreen on the view model. Changes are recorded as bits
 * in mDirtyFlags: setViewModel sets one bit, each observed LiveData sets its own bit through
 * onFieldChange, and invalidateAll sets a bit that covers everything. executeBindings takes and
 * clears those bits under the object lock, re-reads only the groups whose masks match,
 * re-registers the LiveData it read, and then pushes the values into the views.
 */
package app.databinding2;

import callback.ClickHandler;

import android.view.View;

public class CardActionBinding extends CardItemBinding2 implements ClickHandler.Listener {
    /**
     * No included layouts and no id map, so mapBindings finds all five views through their binding
     * tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.view.View.OnClickListener mCallback1;

    public CardActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five views indexed by binding position: 0 is the card, 1 the inner
        // ConstraintLayout, and 2 to 4 are the texts and the icon passed on below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots this binding uses, matching localFieldId
        // 0 to 3 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each setTag(null) removes the binding tag that mapBindings matched on, so once mapped
        // the views no longer carry it.
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.actionText.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // This binding is passed as the ClickHandler.Listener together with source id 1;
        // _internalCallbackOnClick, the listener method, never reads the id.
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with only the invalidate bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any single bits already pending, but nothing
                // is skipped: 0x20 is part of every mask in executeBindings (e.g. 0x20 & 0x34 =
                // 0x20), so every group is re-read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one from a LiveData change that executeBindings has
            // not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.viewmodel4.ActivitySummaryViewModel ViewModel) {
        // The field is written before bit 0x10 is set, so the pass that sees the bit reads the new
        // view model; 0x10 is in every group mask, so all four LiveData are fetched again and
        // re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 holds
        // getSubtitle(), 1 getSummaryText(), 2 getProgressColor(), 3 getProgressValue(). The
        // handler names do not match these. Returning true reports the change as handled so a
        // rebind follows; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
            case 1 :
                return onIconChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
            case 2 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelSubtitle, int fieldId) {
        // Only fieldId 0 marks slot 0 with bit 0x1; any other id is reported as unhandled and
        // nothing is marked. The three handlers below follow the same rule with bits 0x2, 0x4 and
        // 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelSummaryTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.viewmodel4.ActivitySummaryViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set the click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.publishScreen();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and the cast is unchecked, so a value of another type
        // throws ClassCastException here; any other id returns false and changes no state.
        if (27 == variableId) {
            setViewModel((app.viewmodel4.ActivitySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressValue = 0;
        boolean viewModelEnabled = false;
        app.alnoro.state.UiText viewModelSummaryTextLiveGetValue = null;
        boolean viewModelIsLoading = false;
        app.alnoro.state.UiText viewModelSubtitleGetValue = null;
        app.viewmodel4.ActivitySummaryViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelProgressColorGetValue = null;

        // 0x3f covers bits 0 to 5. Each group below runs when its own LiveData bit, the view-model
        // bit 0x10 or the invalidate bit 0x20 is set. Example: a progressColor change alone sets
        // 0x4, which matches only 0x34, so only the background colour is rebound.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelSubtitle = null;
                // isLoading() is a plain getter and is not observed, so it is refreshed only when
                // this group runs: on a subtitle change, a new view model or a full invalidation.
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Puts the observer for slot 0 on this LiveData in place of any earlier one; with
                // a null view model this passes null and slot 0 observes nothing.
                updateLiveDataRegistration(0, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelSummaryTextLive = null;
                // As with isLoading above, isEnabled() is read only when this group runs, which
                // here is tied to the summary-text LiveData.
                if (viewModel != null) {
                    // read viewModel.summaryText
                    viewModelSummaryTextLive = viewModel.getSummaryText();
                    // read viewModel.isEnabled()
                    viewModelEnabled = viewModel.isEnabled();
                }
                updateLiveDataRegistration(1, viewModelSummaryTextLive);


                if (viewModelSummaryTextLive != null) {
                    // read viewModel.summaryTextLive.getValue()
                    viewModelSummaryTextLiveGetValue = viewModelSummaryTextLive.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressColor = null;
                if (viewModel != null) {
                    // read viewModel.progressColor
                    viewModelProgressColor = viewModel.getProgressColor();
                }
                updateLiveDataRegistration(2, viewModelProgressColor);


                if (viewModelProgressColor != null) {
                    // read viewModel.progressColor.getValue()
                    viewModelProgressColorGetValue = viewModelProgressColor.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressValue = null;
                if (viewModel != null) {
                    // read viewModel.progressValue
                    viewModelProgressValue = viewModel.getProgressValue();
                }
                // After registration, safeUnbox turns a missing LiveData or a null value into 0,
                // so the icon always receives an int.
                updateLiveDataRegistration(3, viewModelProgressValue);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressValue.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressValue != null ? viewModelProgressValue.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Each view write uses the same mask that computed its value, so a skipped group never
            // pushes a default into its view. titleText shows the summary text with isEnabled();
            // actionText below shows the subtitle with isLoading().
            widget.LessonCardBindings.bindText(this.titleText, viewModelSummaryTextLiveGetValue, viewModelEnabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            widget.LessonCardBindings.setGrayscale(this.iconImage, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressValue, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            widget.LessonCardBindings.bindText(this.actionText, viewModelSubtitleGetValue, viewModelIsLoading);
        }
        // The click listener does not depend on the view model, so it is attached only when the
        // invalidate bit is set: after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // If progressColor has no value, a null Integer is passed through unchanged.
            widget.LessonCardBindings.bindBackgroundColor(this.mboundView1, viewModelProgressColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.summaryTextLive
        flag 2 (0x4L): viewModel.progressColor
        flag 3 (0x8L): viewModel.progressValue
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

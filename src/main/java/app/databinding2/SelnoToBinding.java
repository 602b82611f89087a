/*
 * Binds a card of text views, frames, a layout, a Space and an image to a JournalEntryViewModel
 * through fifteen observed LiveData values. Each LiveData owns one observer slot and one dirty
 * bit, with slot n setting bit 1 << n. setViewModel sets 0x8000 and invalidateAll sets 0x10000,
 * and both of those bits are part of every group mask. executeBindings takes and clears the
 * pending bits, re-reads each group whose mask matches, re-registers that group's LiveData, works
 * out text sizes, formatted strings and visibilities, and writes them to the views. Several views
 * get values from more than one group, so their text, size and visibility change independently.
 */
package app.databinding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

public class SelnoToBinding extends SummaryDetailBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views have no binding tag and are found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header label goes to slot 17 and the edit button to slot 18; neither receives any
        // value in executeBindings.
        sViewsWithIds.put(com.evratia.android.app.R.id.alt_thought_header_label, 17);
        sViewsWithIds.put(com.evratia.android.app.R.id.record_edit_button, 18);
    }
    /**
     * The root card, the image in slot 16 and the Space in slot 9 are bound here rather than in
     * the superclass, so they are kept as private fields.
     */
    private final androidx.cardview.widget.CardView mboundView0;
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    private final android.widget.Space mboundView9;

    public SelnoToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 19 slots, indexed 0 to 18. Most go to the superclass; slots 0, 9 and 16 become
        // this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SelnoToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of LiveData observer slots, matching localFieldId 0 to 14.
        super(bindingComponent, root, 15
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are cleared on every tag-matched view; slots 17 and 18 were matched by id and are
        // left as they are.
        this.amountText.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.loadingOverlay.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView9 = (android.widget.Space) bindings[9];
        this.mboundView9.setTag(null);
        this.contentLayout.setTag(null);
        this.overlayFrame.setTag(null);
        this.dateText.setTag(null);
        this.unitText.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        this.noteText.setTag(null);
        this.subtitleText.setTag(null);
        this.moodText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with only the invalidate bit before the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is bit 16. Every group mask is 0x18000 plus the group's own bit, so this
                // one bit makes all fifteen groups run.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so a LiveData change that executeBindings has not consumed keeps
        // this true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.viewmodel4.JournalEntryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) is in every group mask too, so a new view model causes all fifteen
            // LiveData to be fetched again and re-registered.
            mDirtyFlags |= 0x8000L;
        }
        // Uses id 28, the only id setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings, not the handler names:
        // 0 is isEmotion2(), 1 getFeelingHeader2(), 2 getAlternative2(), 3 getPositive2(), 4
        // getDoingHeader2(), 5 getShowDetailsLive(), 6 getThought(), 7 getScore2(), 8
        // getEditable2(), 9 getDate(), 10 getSurfaceColor2(), 11 getThinkingHeader2(), 12
        // getOutcome(), 13 getSituation(), 14 isDoneLive().
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onIconChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
            case 2 :
                return onRatingChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onAvatarChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
            case 5 :
                return onFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onProgressChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onHeaderChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onImageChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
            case 12 :
                return onTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onFooterChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmotion, int fieldId) {
        // Every handler below marks its slot's bit, 1 << slot, only for fieldId 0, and returns
        // true so a rebind is requested; other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelFeelingHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRatingChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAlternative, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelPositive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelDoingHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelThought, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSurfaceColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelThinkingHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSituation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast is unchecked, so a value of another type throws ClassCastException here; other
        // ids return false.
        if (28 == variableId) {
            setViewModel((app.viewmodel4.JournalEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so LiveData changes during this pass set fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel4.JournalEntryViewModel viewModel = this.viewModel;
        // Each local starts at a default but is written to a view only under the same mask that
        // computed it, so a default never overwrites a view whose group was skipped.
        float moodTextTextSize = 0f;
        app.alnoro.state.UiText viewModelFeelingHeaderGetValue = null;
        java.lang.String viewModelAlternativeStringFormat = null;
        java.lang.String viewModelPositiveGetValue = null;
        app.alnoro.state.UiText viewModelDoingHeaderGetValue = null;
        int viewModelShowDetailsViewGONEViewVISIBLE = 0;
        java.lang.String viewModelThoughtGetValue = null;
        java.lang.String viewModelScoreStringFormat = null;
        int viewModelEditableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDateGetValue = null;
        int viewModelSurfaceColorGetValue = 0;
        app.alnoro.state.UiText viewModelThinkingHeaderGetValue = null;
        java.lang.String viewModelOutcomeGetValue = null;
        java.lang.String viewModelSituationGetValue = null;
        int viewModelIsDoneViewGONEViewVISIBLE1 = 0;
        int viewModelIsDoneViewGONEViewVISIBLE = 0;
        int viewModelIsDoneViewVISIBLEViewGONE = 0;

        // 0x1ffff spans bits 0 to 16. Example: a date change alone sets 0x200, which matches only
        // 0x18200, so only dateText's text is written again.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Every group follows one pattern. It fetches the LiveData from the view model (null
            // when there is none), registers it in its slot so later changes come back through
            // onFieldChange, and then reads the current value.
            if ((dirtyFlags & 0x18001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmotion = null;
                if (viewModel != null) {
                    // read viewModel.isEmotion
                    viewModelIsEmotion = viewModel.isEmotion2();
                }
                // Registering in slot 0 replaces whatever LiveData the slot observed before;
                // passing null leaves it observing nothing.
                updateLiveDataRegistration(0, viewModelIsEmotion);
                // A missing LiveData or a null value unboxes to false, which picks the medium text
                // size.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmotion = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmotion != null ? viewModelIsEmotion.getValue() : null);
                if ((dirtyFlags & 0x18001L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmotion ? 0x400000L : 0x200000L;
                }
                // getDimension returns pixels, and the setTextSize adapter used for moodText
                // applies its value in pixels, so the size is not scaled a second time.
                moodTextTextSize = moodText.getResources().getDimension(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmotion ? com.evratia.android.app.R.dimen.semiLargeTextSize : com.evratia.android.app.R.dimen.mediumTextSize);
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelFeelingHeader = null;
                if (viewModel != null) {
                    // read viewModel.feelingHeader
                    viewModelFeelingHeader = viewModel.getFeelingHeader2();
                }
                updateLiveDataRegistration(1, viewModelFeelingHeader);
                if (viewModelFeelingHeader != null) {
                    viewModelFeelingHeaderGetValue = viewModelFeelingHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelAlternative = null;
                if (viewModel != null) {
                    // read viewModel.alternative
                    viewModelAlternative = viewModel.getAlternative2();
                }
                updateLiveDataRegistration(2, viewModelAlternative);
                // The Integer is not unboxed, so a null value reaches String.format as null rather
                // than 0.
                java.lang.Integer viewModelAlternativeGetValue = viewModelAlternative != null ? viewModelAlternative.getValue() : null;
                // The format string comes from label's resources, and the result is shown in
                // label.
                viewModelAlternativeStringFormat = java.lang.String.format(label.getResources().getString(com.evratia.android.app.R.string.rating_percent_fmt), viewModelAlternativeGetValue);
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelPositive = null;
                if (viewModel != null) {
                    // read viewModel.positive
                    viewModelPositive = viewModel.getPositive2();
                }
                updateLiveDataRegistration(3, viewModelPositive);
                if (viewModelPositive != null) {
                    viewModelPositiveGetValue = viewModelPositive.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelDoingHeader = null;
                if (viewModel != null) {
                    // read viewModel.doingHeader
                    viewModelDoingHeader = viewModel.getDoingHeader2();
                }
                updateLiveDataRegistration(4, viewModelDoingHeader);
                if (viewModelDoingHeader != null) {
                    viewModelDoingHeaderGetValue = viewModelDoingHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDetails = null;
                if (viewModel != null) {
                    // read viewModel.showDetails
                    viewModelShowDetails = viewModel.getShowDetailsLive();
                }
                updateLiveDataRegistration(5, viewModelShowDetails);
                // Example: with no view model the LiveData is null and unboxes to false, so
                // contentLayout, overlayFrame and dateText all stay VISIBLE.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDetails != null ? viewModelShowDetails.getValue() : null);
                if ((dirtyFlags & 0x18020L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails ? 0x4000000L : 0x2000000L;
                }
                // The logic is inverted: showDetails true hides contentLayout, overlayFrame and
                // dateText.
                viewModelShowDetailsViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelThought = null;
                if (viewModel != null) {
                    // read viewModel.thought
                    viewModelThought = viewModel.getThought();
                }
                updateLiveDataRegistration(6, viewModelThought);
                if (viewModelThought != null) {
                    viewModelThoughtGetValue = viewModelThought.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelScore = null;
                if (viewModel != null) {
                    // read viewModel.score
                    viewModelScore = viewModel.getScore2();
                }
                updateLiveDataRegistration(7, viewModelScore);
                java.lang.Integer viewModelScoreGetValue = viewModelScore != null ? viewModelScore.getValue() : null;
                // Uses the same format string as the alternative value, read from tagText's
                // resources. The result is tagText's text, while tagText's visibility is set
                // separately by the isDone group.
                viewModelScoreStringFormat = java.lang.String.format(tagText.getResources().getString(com.evratia.android.app.R.string.rating_percent_fmt), viewModelScoreGetValue);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditable = null;
                if (viewModel != null) {
                    // read viewModel.editable
                    viewModelEditable = viewModel.getEditable2();
                }
                updateLiveDataRegistration(8, viewModelEditable);
                // Unboxing turns a null value or a missing view model into false.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.getValue() : null);
                if ((dirtyFlags & 0x18100L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelEditable ? 0x40000L : 0x20000L;
                }
                // The image in slot 16 is shown only when editable is true; false, null or no view
                // model make it GONE.
                viewModelEditableViewVISIBLEViewGONE = !androidxDatabindingViewDataBindingSafeUnboxViewModelEditable ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelDate = null;
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(9, viewModelDate);
                if (viewModelDate != null) {
                    viewModelDateGetValue = viewModelDate.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelSurfaceColor = null;
                if (viewModel != null) {
                    // read viewModel.surfaceColor
                    viewModelSurfaceColor = viewModel.getSurfaceColor2();
                }
                updateLiveDataRegistration(10, viewModelSurfaceColor);
                // A null colour unboxes to 0, and that 0 is passed as the card background colour.
                viewModelSurfaceColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSurfaceColor != null ? viewModelSurfaceColor.getValue() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelThinkingHeader = null;
                if (viewModel != null) {
                    // read viewModel.thinkingHeader
                    viewModelThinkingHeader = viewModel.getThinkingHeader2();
                }
                updateLiveDataRegistration(11, viewModelThinkingHeader);
                if (viewModelThinkingHeader != null) {
                    viewModelThinkingHeaderGetValue = viewModelThinkingHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelOutcome = null;
                if (viewModel != null) {
                    // read viewModel.outcome
                    viewModelOutcome = viewModel.getOutcome();
                }
                updateLiveDataRegistration(12, viewModelOutcome);
                if (viewModelOutcome != null) {
                    viewModelOutcomeGetValue = viewModelOutcome.getValue();
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSituation = null;
                if (viewModel != null) {
                    // read viewModel.situation
                    viewModelSituation = viewModel.getSituation();
                }
                updateLiveDataRegistration(13, viewModelSituation);
                if (viewModelSituation != null) {
                    viewModelSituationGetValue = viewModelSituation.getValue();
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDone = null;
                if (viewModel != null) {
                    // read viewModel.isDone
                    viewModelIsDone = viewModel.isDoneLive();
                }
                updateLiveDataRegistration(14, viewModelIsDone);
                // This local holds isDone, with null as false, and the local below holds its
                // negation. Worked cases: isDone true makes container and tagText VISIBLE and
                // makes loadingOverlay and the Space in slot 9 GONE; isDone false or null reverses
                // all four.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDone != null ? viewModelIsDone.getValue() : null);
                if ((dirtyFlags & 0x1c000L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone1;
                if ((dirtyFlags & 0x1c000L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone ? 0x10000000L : 0x8000000L;
                }
                // The Space is VISIBLE exactly when loadingOverlay is, since both come from isDone
                // being false.
                viewModelIsDoneViewGONEViewVISIBLE1 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelIsDoneViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone1 ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelIsDoneViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelIsDone1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // amountText shows the positive string as is, including null when the LiveData or its
        // value is missing.
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelPositiveGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // These four visibilities change only through the isDone group, so score or
            // showDetails updates never alter them.
            this.container.setVisibility(viewModelIsDoneViewVISIBLEViewGONE);
            this.loadingOverlay.setVisibility(viewModelIsDoneViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelIsDoneViewGONEViewVISIBLE1);
            this.tagText.setVisibility(viewModelIsDoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelAlternativeStringFormat);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.mboundView0.setCardBackgroundColor(viewModelSurfaceColorGetValue);
            this.mboundView0.setCardBackgroundColor(viewModelSurfaceColorGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.mboundView16.setVisibility(viewModelEditableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // dateText is driven by two groups: its visibility here comes from showDetails, and
            // its text below comes from date. Each is rewritten only when its own bit or a shared
            // bit is set.
            this.contentLayout.setVisibility(viewModelShowDetailsViewGONEViewVISIBLE);
            this.overlayFrame.setVisibility(viewModelShowDetailsViewGONEViewVISIBLE);
            this.dateText.setVisibility(viewModelShowDetailsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // UiText values go through app.diary2.ViewBindings.bindText, while plain Strings go
            // through TextViewBindingAdapter.setText.
            app.diary2.ViewBindings.bindText(this.unitText, viewModelDoingHeaderGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelSituationGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            app.diary2.ViewBindings.bindText(this.timeText, viewModelFeelingHeaderGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, viewModelThoughtGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            app.diary2.ViewBindings.bindText(this.subtitleText, viewModelThinkingHeaderGetValue);
        }
        // moodText also has two sources: its size comes from isEmotion and its text from outcome.
        // When both groups run in one pass, the size is applied first.
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setTextSize(this.moodText, moodTextTextSize);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setText(this.moodText, viewModelOutcomeGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // The formatted score is written only when bit 7 or a shared bit is set.
            TextViewBindingAdapter.setText(this.tagText, viewModelScoreStringFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmotion
        flag 1 (0x2L): viewModel.feelingHeader
        flag 2 (0x4L): viewModel.alternative
        flag 3 (0x8L): viewModel.positive
        flag 4 (0x10L): viewModel.doingHeader
        flag 5 (0x20L): viewModel.showDetails
        flag 6 (0x40L): viewModel.thought
        flag 7 (0x80L): viewModel.score
        flag 8 (0x100L): viewModel.editable
        flag 9 (0x200L): viewModel.date
        flag 10 (0x400L): viewModel.surfaceColor
        flag 11 (0x800L): viewModel.thinkingHeader
        flag 12 (0x1000L): viewModel.outcome
        flag 13 (0x2000L): viewModel.situation
        flag 14 (0x4000L): viewModel.isDone
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidate all
    flag mapping end*/
}

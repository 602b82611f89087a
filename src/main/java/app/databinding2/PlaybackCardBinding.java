/*
 * Styles a card from a TextContentViewModel. Four LiveData values drive the card background
 * colour, the inner layout's background and padding, the text view's typeface helper and the text
 * itself. Each LiveData has its own observation slot (0 colour, 1 text size, 2 title, 3 visible
 * flag). A change in a slot ORs the matching bit into mDirtyFlags, and executeBindings refreshes
 * only the views whose masks that bit hits. A new view model or invalidateAll sets a bit that
 * every mask shares, which re-reads and re-registers all four.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel4.TextContentViewModel;
import com.evratia.android.app.R;
import app.diary2.ViewBindings;

public class PlaybackCardBinding extends TextViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs a fixed slot, so the three slots come from the layout alone: 0 the card, 1 the
     * inner layout, 2 the text view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 colour, 0x2 text size, 0x4 title, 0x8 flag, 0x10 new view model, 0x20 full
     * refresh. The higher bits ORed inside executeBindings change only its local copy.
     */
    private long mDirtyFlags;

    private final CardView cardView;
    private final LinearLayout linearLayout;

    public PlaybackCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlaybackCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots used by executeBindings and onFieldChange.
        super(bindingComponent, root, 4,
                (TextView) bindings[2]
        );

        this.mDirtyFlags = -1L;

        this.textView.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so this one bit refreshes all four groups of views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Like the other three handlers, it counts as handled only for fieldId 0 and sets the single
     * bit for its slot.
     */
    private boolean onPrimaryValueChanged(LiveData<Integer> primaryValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onSecondaryValueChanged(LiveData<Integer> secondaryValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onTitleChanged(LiveData<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onFlagChanged(LiveData<Boolean> flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TextContentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding using the same id that setVariable maps to
        // setViewModel.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((TextContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TextContentViewModel viewModel = this.viewModel;
        Integer secondarySize = null;
        LiveData<Integer> secondaryData = null;
        Drawable roundDrawableFromCode = null;
        int primaryValue = 0;
        LiveData<Integer> primaryValueData = null;
        float playbackHorizontalPadding = 0.0f;
        String title = null;
        LiveData<String> titleData = null;
        boolean flag = false;
        LiveData<Boolean> flagData = null;
        float playbackVerticalPadding = 0.0f;

        // 0x3f matches any bit; each other mask is its slot bit plus 0x30. Example: a title change
        // sets 0x4, and 0x4 & 0x34 is nonzero while 0x4 & 0x32, 0x31 and 0x38 are all 0, so only
        // the text is reset.
        boolean needsViewModel = (dirtyFlags & 0x3fL) != 0;
        boolean needsInputText = (dirtyFlags & 0x34L) != 0;
        boolean needsSecondaryValue = (dirtyFlags & 0x32L) != 0;
        boolean needsPrimaryValue = (dirtyFlags & 0x31L) != 0;
        boolean needsFlag = (dirtyFlags & 0x38L) != 0;

        if (needsViewModel) {
            // read title
            if (needsInputText) {
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                }

                updateLiveDataRegistration(2, titleData);

                if (titleData != null) {
                    title = titleData.getValue();
                }
            }

            // read flag
            if (needsFlag) {
                if (viewModel != null) {
                    flagData = viewModel.getVisible();
                }

                updateLiveDataRegistration(3, flagData);

                if (flagData != null) {
                    // safeUnbox turns a missing Boolean into false, and flag also stays false when
                    // there is no view model, so in both cases the layout gets the flag-off
                    // styling.
                    flag = ViewDataBinding.safeUnbox(flagData.getValue());
                }

                // remember which branch of the flag-dependent expressions was taken
                if (needsFlag) {
                    if (flag) {
                        dirtyFlags |= 0x80L | 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                    dirtyFlags |= flag ? 2048L : 1024L;
                }

                // Flag on gives widget horizontal and vertical padding plus the
                // playback_background drawable. Flag off gives zero horizontal padding, half
                // vertical padding and a null background. All of these are read from the inner
                // layout's own resources at bind time.
                playbackHorizontalPadding = this.linearLayout.getResources().getDimension(flag ? R.dimen.text_content_widget_horizontal_padding : R.dimen.zero_padding);

                playbackVerticalPadding = this.linearLayout.getResources().getDimension((flag ? R.dimen.text_content_widget_vertical_padding : R.dimen.text_content_widget_half_vertical_padding));

                if (flag) {
                    roundDrawableFromCode = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.linearLayout.getContext(), R.drawable.playback_background);
                }
                else {
                    roundDrawableFromCode = null;
                }
            }
        }

        if (needsPrimaryValue) {
            // read primaryColor
            if (needsPrimaryValue) {
                if (viewModel != null) {
                    primaryValueData = viewModel.getColor();
                }

                updateLiveDataRegistration(0, primaryValueData);

                if (primaryValueData != null) {
                    // A missing colour unboxes to 0, the fully transparent colour int, which is
                    // then passed to setCardBackgroundColor.
                    primaryValue = ViewDataBinding.safeUnbox(primaryValueData.getValue());
                }
            }
        }

        if (needsSecondaryValue) {
            // read textSize
            if (needsSecondaryValue) {
                if (viewModel != null) {
                    secondaryData = viewModel.getTextSize();
                }

                updateLiveDataRegistration(1, secondaryData);

                if (secondaryData != null) {
                    // secondarySize stays null without a view model or value, and applyTypeface
                    // receives that null.
                    secondarySize = secondaryData.getValue();
                }
            }
        }

        // primaryColor
        if (needsPrimaryValue) {
            this.cardView.setCardBackgroundColor(primaryValue);
        }

        // flag
        if (needsFlag) {
            // Background and padding are applied together because all of them are derived from the
            // same flag; start, end and top padding are set here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, roundDrawableFromCode);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.linearLayout, playbackHorizontalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.linearLayout, playbackHorizontalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.linearLayout, playbackVerticalPadding);
        }

        // textSize
        if (needsSecondaryValue) {
            ViewBindings.applyTypeface(this.textView, secondarySize);
        }

        // title
        if (needsInputText) {
            // title may be null when there is no view model or no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are colour, text size, title and flag, as registered in executeBindings;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onPrimaryValueChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onSecondaryValueChanged((LiveData<Integer>) object, fieldId);
            case 2:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 3:
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
}

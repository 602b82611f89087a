/*
 * Shows or hides a row of content-type icons and a duration text based on a content summary, and
 * shows the whole row only when the session type allows it. Both setters set a dirty bit and ask
 * for a rebind. executeBindings copies and clears the bits, rebuilds the five icon visibilities
 * and the duration string from the summary, and asks the view model whether the row may show. It
 * writes only the views whose inputs changed. Nothing is observed, so changes inside the summary
 * or view model appear only after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.result.SessionType;
import com.evratia.android.therapycontext.model.hydrate.ContentSummary;
import androidx.databinding.adapters.TextViewBindingAdapter;
import support.BindingIds;
import support.StringIds;

public class SummaryControlsBindingImpl extends SummaryControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * setSummary sets bit 1, setViewModel sets bit 2 and invalidateAll sets bit 4. The initial -1
     * is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout root;
    /**
     * Each spacer's visibility follows one of the content flags, and is set in executeBindings
     * next to the icons.
     */
    private final Space spacerTop;
    private final Space spacerLeft;
    private final Space spacerRight;
    private final Space spacerBottom;
    private final Space spacerCenter;

    public SummaryControlsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root and 1 the duration text. Slots 2 to 11 alternate spacer and
        // icon, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SummaryControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[ 1]
                , (AppCompatImageView) bindings[ 9]
                , (AppCompatImageView) bindings[ 11]
                , (AppCompatImageView) bindings[ 7]
                , (AppCompatImageView) bindings[ 5]
                , (AppCompatImageView) bindings[ 3]
        );
        this.durationText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topIcon.setTag(null);
        this.bottomIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.root = (LinearLayout) bindings[ 0];
        this.root.setTag(null);
        this.spacerTop = (Space) bindings[ 10];
        this.spacerTop.setTag(null);
        this.spacerLeft = (Space) bindings[ 2];
        this.spacerLeft.setTag(null);
        this.spacerRight = (Space) bindings[ 4];
        this.spacerRight.setTag(null);
        this.spacerBottom = (Space) bindings[ 6];
        this.spacerBottom.setTag(null);
        this.spacerCenter = (Space) bindings[ 8];
        this.spacerCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is in both mask 5 and mask 7, so the next pass rebuilds the duration, every icon
            // and the row visibility.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SessionType viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls only in mask 7. A new view model therefore re-evaluates the row
            // visibility but leaves the icons and duration as they are.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable ContentSummary summary) {
        this.summary = summary;
        synchronized (this) {
            // Bit 1 is in both masks, so a new summary updates the icons and duration as well as
            // the row visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SessionType) variable);
        }
        else if (BindingIds.summary == variableId) {
            setSummary((ContentSummary) variable);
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
            // Copying and clearing happen together under the lock, so a setter called during
            // binding sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ContentSummary summary = this.summary;
        SessionType viewModel = this.viewModel;
        String durationString = null;
        int rootVisibility = 0;
        int assessmentVisibility = 0;
        int inputFieldsVisibility = 0;
        int audioVisibility = 0;
        int textVisibility = 0;
        int videoVisibility = 0;

        if ((dirtyFlags & 7L) != 0L) {
            boolean hasSummary = true;
            // Summary fields are read only when the summary changed or everything was invalidated.
            // A null summary leaves every flag false and the duration 0.
            if ((dirtyFlags & 5L) != 0) {
                boolean summaryHasText = false;
                boolean summaryHasAssessment = false;
                int summaryDuration = 0;
                boolean summaryHasVideo = false;
                boolean summaryHasInputFields = false;
                boolean summaryHasAudio = false;
                if (summary != null) {
                    summaryHasText = summary.getHasText();
                    summaryHasAssessment = summary.getHasAssessment();
                    summaryDuration = summary.getDuration();
                    summaryHasVideo = summary.getHasVideo();
                    summaryHasInputFields = summary.getHasInputFields();
                    summaryHasAudio = summary.getHasAudio();
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (summaryHasText) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (summaryHasAssessment) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (summaryHasVideo) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (summaryHasInputFields) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (summaryHasAudio) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                // Each content flag maps to VISIBLE when true and GONE when false, so absent
                // content types take no layout space.
                textVisibility = summaryHasText ? View.VISIBLE : View.GONE;
                assessmentVisibility = summaryHasAssessment ? View.VISIBLE : View.GONE;
                // Integer division by 60 drops the remainder: 150 gives 2 and 59 gives 0.
                int summaryDurationInMinutes = summaryDuration / 60;
                videoVisibility = summaryHasVideo ? View.VISIBLE : View.GONE;
                inputFieldsVisibility = summaryHasInputFields ? View.VISIBLE : View.GONE;
                audioVisibility = summaryHasAudio ? View.VISIBLE : View.GONE;
                // Formats the minutes with a format string taken from the text view's resources;
                // for a duration of 150 the argument is 2.
                durationString = String.format(durationText.getResources().getString(StringIds.durationMinFormat), Integer.valueOf(summaryDurationInMinutes));
            }
            // hasSummary is computed on every pass through this block, including a pass started
            // only by a view model change.
            if (summary == null) {
                hasSummary = false;
            }
            // the whole row is shown only when the view model allows it
            boolean canShowSummary;
            if (viewModel != null) {
                // The view model's rule decides based on whether a summary exists. With no view
                // model, the row is hidden.
                canShowSummary = viewModel.applyPhaseRule(hasSummary);
            } else {
                canShowSummary = false;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= canShowSummary ? 4096L : 2048L;
            }
            rootVisibility = canShowSummary ? View.VISIBLE : View.GONE;
        }

        // Mask 5 means the summary changed or everything was invalidated. Icons and spacers share
        // the five visibilities as follows: audio drives rightIcon and spacerTop, video centerIcon
        // and spacerLeft, text bottomIcon and spacerRight, input fields topIcon and spacerBottom,
        // and assessment leftIcon and spacerCenter.
        if ((5L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationString);
            this.leftIcon.setVisibility(assessmentVisibility);
            this.rightIcon.setVisibility(audioVisibility);
            this.topIcon.setVisibility(inputFieldsVisibility);
            this.bottomIcon.setVisibility(textVisibility);
            this.centerIcon.setVisibility(videoVisibility);
            this.spacerTop.setVisibility(audioVisibility);
            this.spacerLeft.setVisibility(videoVisibility);
            this.spacerRight.setVisibility(textVisibility);
            this.spacerBottom.setVisibility(inputFieldsVisibility);
            this.spacerCenter.setVisibility(assessmentVisibility);
        }
        // Mask 7 includes the view model bit, so a view model change on its own updates only the
        // row visibility.
        if ((dirtyFlags & 7L) != 0) {
            this.root.setVisibility(rootVisibility);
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

/*
 * Abstract binding for a row with a duration text and five icons, fed by two bindable values: a
 * session type used as the view model, and a content summary. Subclasses implement both setters.
 * Each getter returns the last value stored, or null before any call. SummaryControlsBindingImpl
 * uses the summary for the icons and duration, and uses both values together for the row's
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.result.SessionType;
import com.evratia.android.therapycontext.model.hydrate.ContentSummary;

public abstract class SummaryControlsBinding extends ViewDataBinding {

    @NonNull
    public final TextView durationText;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageView topIcon;
    @NonNull
    public final AppCompatImageView bottomIcon;
    @NonNull
    public final AppCompatImageView centerIcon;
    /**
     * Decides, together with whether a summary is present, whether the whole row is shown; the
     * implementation calls its applyPhaseRule.
     */
    @Bindable
    protected SessionType viewModel;
    @Bindable
    protected ContentSummary summary;

    protected SummaryControlsBinding(Object bindingComponent, View root, int localFieldCount, @NonNull TextView durationText, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView topIcon, @NonNull AppCompatImageView bottomIcon, @NonNull AppCompatImageView centerIcon) {
        super(bindingComponent, root, localFieldCount);
        this.durationText = durationText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.centerIcon = centerIcon;
    }

    public abstract void setViewModel(@Nullable SessionType viewModel);

    @Nullable
    public SessionType getViewModel() {
        return viewModel;
    }

    public abstract void setSummary(@Nullable ContentSummary summary);

    @Nullable
    public ContentSummary getSummary() {
        return summary;
    }
}

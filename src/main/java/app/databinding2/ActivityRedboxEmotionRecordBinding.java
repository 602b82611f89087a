/*
 * Declares the typed handle on the activity_redbox_emotion_record layout. It exposes three views
 * as final fields and holds one bindable EmotionRecordViewModel. Every static inflate and bind
 * entry point reaches ViewDataBinding with this layout's id. A subclass such as
 * ActivityRedboxEmotionRecordBindingImpl supplies setViewModel and the observing of the view
 * model's data. Callers inflate or bind first, then set the view model so the views can show its
 * values.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import app.emotion.presenter.EmotionRecordViewModel;

/**
 * Binding of the activity_redbox_emotion_record layout.
 */
public abstract class ActivityRedboxEmotionRecordBinding extends ViewDataBinding {
    @NonNull
    public final ActivityHeaderView headerView;
    @NonNull
    public final FragmentContainerView frameLayout;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Kept here so getViewModel works for every subclass. Only a subclass's setViewModel writes
     * it, so it is null until one is set.
     */
    @Bindable
    protected EmotionRecordViewModel viewModel;

    /**
     * The views must arrive in header, container, progress bar order to land in the matching
     * fields. The local field count tells the base class how many observable fields the subclass
     * tracks.
     */
    protected ActivityRedboxEmotionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityHeaderView headerView, FragmentContainerView frameLayout,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable EmotionRecordViewModel viewModel);

    @Nullable
    public EmotionRecordViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false the root only supplies layout parameters. With true the inflated
     * view is also added to it.
     */
    @NonNull
    public static ActivityRedboxEmotionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedboxEmotionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedboxEmotionRecordBinding>inflateInternal(inflater, R.layout.activity_redbox_emotion_record, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the layout root's own layout_* attributes
     * and the caller must attach the view itself.
     */
    @NonNull
    public static ActivityRedboxEmotionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedboxEmotionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedboxEmotionRecordBinding>inflateInternal(inflater, R.layout.activity_redbox_emotion_record, null, false, component);
    }

    /**
     * Expects a view that was inflated from activity_redbox_emotion_record, and uses the default
     * component.
     */
    public static ActivityRedboxEmotionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRedboxEmotionRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRedboxEmotionRecordBinding) bind(component, view, R.layout.activity_redbox_emotion_record);
    }
}

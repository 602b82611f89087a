/*
 * Holds the views of the emotion-editing screen, which are a fragment container, a header and a
 * progress bar, plus a bindable EmotionRecordViewModel that a concrete subclass applies through
 * setViewModel. The static inflate methods build the binding from the activity_edit_emotion
 * layout. The one-argument form uses the library's default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.emotions.edit.EmotionRecordViewModel;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

public abstract class ActivityEditEmotionBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ActivityHeaderView headerView;

    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected EmotionRecordViewModel viewModel;

    protected ActivityEditEmotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView fragmentContainer, ActivityHeaderView headerView,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.headerView = headerView;
        this.progressBar = progressBar;
    }

    /**
     * Abstract so the concrete binding can store the value, mark itself dirty and schedule a
     * rebind; getViewModel only returns the stored field.
     */
    public abstract void setViewModel(
        @Nullable EmotionRecordViewModel viewModel);

    @Nullable
    public EmotionRecordViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityEditEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEmotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself. The cast requires the binding created for this layout to extend this
        // class.
        return (ActivityEditEmotionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_emotion, null, false, bindingComponent);
    }
}

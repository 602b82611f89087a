/*
 * Declares the views of the my-goals content layout, which are a close image, a loading view and a
 * goals list, and a bindable MyGoalsContentViewModel. MyGoalsContentBindingImpl supplies the views
 * and implements setViewModel. bind wraps an existing view using the default binding component
 * unless one is given.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class FragmentMyGoalsContentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView goalsList;

    @Bindable
    protected MyGoalsContentViewModel viewModel;

    protected FragmentMyGoalsContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView closeImage, LoadingView loadingView,
        RecyclerView goalsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.loadingView = loadingView;
        this.goalsList = goalsList;
    }

    public abstract void setViewModel(
        @Nullable MyGoalsContentViewModel viewModel);

    @Nullable
    public MyGoalsContentViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentMyGoalsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyGoalsContentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast requires the binding the library creates for fragment_my_goals_content to
        // extend this class, and the view must be that layout's root.
        return (FragmentMyGoalsContentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_my_goals_content);
    }
}

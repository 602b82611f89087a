/*
 * Declares the views of the fragment_symptom_diary layout and two bindable variables, a
 * ViewModelHost listener and an AlnoRoViewModel. A concrete subclass such as AlnoRoBindingImpl
 * supplies the views through the constructor. It also implements both setters, which store the
 * value and schedule a rebind. The static bind methods wrap a view that is already inflated rather
 * than inflating one.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ViewModelHost;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.alnoro.AlnoRoViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class FragmentAlnoRoBinding extends ViewDataBinding {
    @NonNull
    public final ActivityHeaderView headerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout finishButtonContainer;

    @NonNull
    public final AppCompatImageView finishImage;

    @NonNull
    public final RecyclerView diaryList;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout snackbarContainer;

    @NonNull
    public final TextView snackbarText;

    @Bindable
    protected ViewModelHost listener;

    @Bindable
    protected AlnoRoViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * AlnoRoBindingImpl passes 3.
     */
    protected FragmentAlnoRoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ActivityHeaderView headerView, AppCompatTextView titleText,
        LinearLayout finishButtonContainer, AppCompatImageView finishImage, RecyclerView diaryList,
        LoadingView loadingView, ConstraintLayout snackbarContainer, TextView snackbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.titleText = titleText;
        this.finishButtonContainer = finishButtonContainer;
        this.finishImage = finishImage;
        this.diaryList = diaryList;
        this.loadingView = loadingView;
        this.snackbarContainer = snackbarContainer;
        this.snackbarText = snackbarText;
    }

    /**
     * Abstract so the subclass can mark itself dirty when the listener changes; the getter just
     * returns the field.
     */
    public abstract void setListener(@Nullable ViewModelHost listener);

    @Nullable
    public ViewModelHost getListener() {
        return listener;
    }

    public abstract void setViewModel(
        @Nullable AlnoRoViewModel viewModel);

    @Nullable
    public AlnoRoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentAlnoRoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlnoRoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_symptom_diary layout, and the cast requires the
        // binding the library creates for that layout to extend this class.
        return (FragmentAlnoRoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_symptom_diary);
    }
}

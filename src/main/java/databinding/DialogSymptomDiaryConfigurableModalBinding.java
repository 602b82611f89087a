/*
 * Declares the views of the configurable diary modal layout, a header and a widget list, plus a
 * bindable DiaryViewModel. AlnoRoModalBinding extends it, passing the views to the constructor and
 * implementing setViewModel. bind wraps an existing view of
 * dialog_symptom_diary_configurable_modal, using the default binding component unless one is
 * given. It casts the result, so the binding the library creates for that layout must extend this
 * class.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.DiaryViewModel;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

public abstract class DialogSymptomDiaryConfigurableModalBinding extends ViewDataBinding {
    @NonNull
    public final ActivityHeaderView headerView;

    @NonNull
    public final RecyclerView widgetList;

    @Bindable
    protected DiaryViewModel viewModel;

    protected DialogSymptomDiaryConfigurableModalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ActivityHeaderView headerView, RecyclerView widgetList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.widgetList = widgetList;
    }

    public abstract void setViewModel(
        @Nullable DiaryViewModel viewModel);

    @Nullable
    public DiaryViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogSymptomDiaryConfigurableModalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSymptomDiaryConfigurableModalBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (DialogSymptomDiaryConfigurableModalBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_symptom_diary_configurable_modal);
    }
}

/*
 * Abstract data binding for a screen with a fragment container, an ActivityHeaderView and a
 * ProgressBar, plus a SelnoToIntroViewModel variable that a concrete subclass stores through
 * setViewModel. Callers get an instance from inflate, which hands the default binding component to
 * inflateWithBindingComponent. That method inflates R.layout.activity_edit_thought_record and
 * casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selnoto.viewmodel.SelnoToIntroViewModel;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

public abstract class EditSelnoToBinding extends ViewDataBinding {

    // views
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    public final ActivityHeaderView header;
    public final ProgressBar progressBar;

    // variables
    protected SelnoToIntroViewModel viewModel;

    protected EditSelnoToBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        , ActivityHeaderView header
        , ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.progressBar = progressBar;
    }
    /**
     * The concrete subclass must write the protected viewModel field here, because getViewModel
     * only returns what was last stored.
     */
    public abstract void setViewModel(SelnoToIntroViewModel viewModel);

    public SelnoToIntroViewModel getViewModel() {
        return viewModel;
    }

    public static EditSelnoToBinding inflate(LayoutInflater inflater) {
        return inflateWithBindingComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditSelnoToBinding inflateWithBindingComponent(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and a false attach flag, the returned root belongs to no view group,
        // so the caller must place binding.getRoot() itself.
        return (EditSelnoToBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_thought_record,
                    null, false, bindingComponent);
    }
}

/*
 * Declares the view references and the view model slot for the fragment_alt_thought_record layout.
 * A subclass fills the views through the constructor and stores the model in setViewModel, which
 * getViewModel then returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.selnoto.AbstractSelnoToFragment;
import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class AltSelnoToBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final RecyclerView list;
    public final AppCompatTextView title;
    protected AbstractSelnoToFragment viewModel;

    public final LoadingView loading;

    protected AltSelnoToBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout layout, RecyclerView list, AppCompatTextView title, LoadingView loading) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.list = list;
        this.title = title;
        this.loading = loading;
    }

    /**
     * Uses the default DataBindingComponent, so a caller with no custom component can bind
     * directly.
     */
    public static AltSelnoToBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AltSelnoToBinding bind(View view, Object component) {
        // Binds a view already inflated from fragment_alt_thought_record. The cast relies on the
        // view coming from that layout.
        return (AltSelnoToBinding) ViewDataBinding.bind(component, view
            , R.layout.fragment_alt_thought_record);
    }

    public abstract void setViewModel(AbstractSelnoToFragment viewModel);

    /**
     * Returns whatever setViewModel last stored, and null before the first call.
     */
    public AbstractSelnoToFragment getViewModel() {
        return viewModel;
    }
}

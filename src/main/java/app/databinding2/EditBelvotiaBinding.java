package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

import renbeno.ui.EditBelvotiaViewModel;

/**
 * Base type for the fragment_edit_belvotia layout, exposing its views as public fields. The Impl
 * subclass does the actual binding.
 */
public abstract class EditBelvotiaBinding extends ViewDataBinding {

	public final ActivityHeaderView header;
	public final LoadingView loading;
	public final TabLayout tabs;
	public final RecyclerView list;
	protected EditBelvotiaViewModel mViewModel;
	
	protected EditBelvotiaBinding(final Object o, final View view, final int n, final RecyclerView list, final TabLayout tabs, final ActivityHeaderView header, final LoadingView loading) {
		super(o, view, n);
		this.list = list;
		this.tabs = tabs;
		this.header = header;
		this.loading = loading;
	}
	
	public static EditBelvotiaBinding bind(final View view) {
		// Binds with whatever default component is set on DataBindingUtil.
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static EditBelvotiaBinding bindWithComponent(final View view, final Object o) {
		// The cast holds only when the view was inflated from fragment_edit_belvotia.
		return (EditBelvotiaBinding) ViewDataBinding.bind(o, view, R.layout.fragment_edit_belvotia);
	}
	
	public abstract void setViewModel(final EditBelvotiaViewModel p0);
}

/*
 * Abstract binding base for the fragment_redbox_alt_thought_record layout, exposing its add
 * button, button container, list and loading view. bind attaches to a view that is already
 * inflated, using the default binding component.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

import app.ui.selnoto.AbstractSelnoToFragment;

public abstract class RedboxAltSelnoToBinding extends ViewDataBinding {
	public final AppCompatButton addButton;
	public final LinearLayout buttonContainer;
	public final RecyclerView list;
	public final LoadingView loading;
	/**
	 * Protected so that a subclass's setViewModel can store it; this class never writes it.
	 */
	protected AbstractSelnoToFragment mViewModel;
	
	protected RedboxAltSelnoToBinding(final Object o, final View view, final int n, final LoadingView loading, final LinearLayout buttonContainer, final RecyclerView list, final AppCompatButton addButton) {
		super(o, view, n);
		this.loading = loading;
		this.buttonContainer = buttonContainer;
		this.list = list;
		this.addButton = addButton;
	}
	
	public static RedboxAltSelnoToBinding bind(final View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static RedboxAltSelnoToBinding bindWithComponent(final View view, final Object o) {
		// The cast holds only when the view was inflated from this layout, so that the library
		// produced the matching binding subclass.
		return (RedboxAltSelnoToBinding) ViewDataBinding.bind(o, view, R.layout.fragment_redbox_alt_thought_record);
	}
	
	public abstract void setViewModel(final AbstractSelnoToFragment p0);
}

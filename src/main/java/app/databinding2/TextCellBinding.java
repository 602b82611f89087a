/*
 * Abstract binding base for a single-text cell, holding the title TextView and the
 * InputStringViewModel that getViewModel returns; that value is null until a subclass's
 * setViewModel stores one.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.InputStringViewModel;

public abstract class TextCellBinding extends ViewDataBinding {
	public final TextView titleText;
	protected InputStringViewModel mViewModel;
	
	protected TextCellBinding(final Object o, final View view, final int n, final TextView titleText) {
		super(o, view, n);
		this.titleText = titleText;
	}
	
	public abstract void setViewModel(final InputStringViewModel p0);

	public InputStringViewModel getViewModel() {
		return mViewModel;
	}
}

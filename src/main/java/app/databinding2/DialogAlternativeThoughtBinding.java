/*
 * Abstract binding base for the dialog_alternative_thought layout, exposing its buttons, icon and
 * texts and providing static inflation helpers. inflate forwards to inflateWithComponent with the
 * default binding component. That method inflates the layout with no parent and without attaching
 * it, then casts the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evratia.android.app.R;

import app.ui.selnoto.ActionViewModel;

public abstract class DialogAlternativeThoughtBinding extends ViewDataBinding {
	public final Button confirmButton;
	public final AppCompatImageButton backButton;
	public final AppCompatImageView closeIcon;
	public final AppCompatTextView messageText;
	public final AppCompatTextView titleText;
	public final MaterialButton saveButton;
	/**
	 * Protected so that a subclass's setViewModel can store it; nothing in this class writes it.
	 */
	protected ActionViewModel mViewModel;
	
	protected DialogAlternativeThoughtBinding(final Object o, final View view, final int n, final Button confirmButton, final AppCompatTextView titleText, final AppCompatImageView closeIcon, final AppCompatTextView messageText, final AppCompatImageButton backButton, final MaterialButton saveButton) {
		super(o, view, n);
		this.confirmButton = confirmButton;
		this.titleText = titleText;
		this.closeIcon = closeIcon;
		this.messageText = messageText;
		this.backButton = backButton;
		this.saveButton = saveButton;
	}
	
	public static DialogAlternativeThoughtBinding inflate(final LayoutInflater layoutInflater) {
		return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static DialogAlternativeThoughtBinding inflateWithComponent(final LayoutInflater layoutInflater, final Object o) {
		// The cast succeeds only when the binding made for this layout id is a subclass of this
		// type. With a null parent and attach set to false, the caller must add the returned root
		// to a view hierarchy itself.
		return (DialogAlternativeThoughtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_alternative_thought, null, false, o);
	}
	
	public abstract void setViewModel(final ActionViewModel p0);
}

/*
 * Binds a text cell to an InputStringViewModel: the title LiveData sets the text, the view model's
 * highlight string is applied through setTintedText, and a tap calls onEmptyClick. Dirty bits from
 * LiveData changes, setViewModel and invalidateAll are snapshotted and cleared in executeBindings.
 * That method then re-registers the LiveData and updates only what the mask calls for. Here the
 * view model's variable id is 28, not 27.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel4.InputStringViewModel;
import callback.ClickHandler;
import ui.bindings.BindingAdaptersKt;

public class TextCellBindingImpl extends TextCellBinding implements ClickHandler.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = null;
	}
	
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener clickListener;
	// Bit 1: text LiveData, 2: view model, 4: full rebind
	private long mDirtyFlags = -1L;
	
	public TextCellBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
		// sViewsWithIds is null, so both slots come from binding tags: slot 0 is the root and slot
		// 1 is the title text.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, TextCellBindingImpl.sIncludes, TextCellBindingImpl.sViewsWithIds));
	}
	
	private TextCellBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
		super(dataBindingComponent, view, 1, (TextView) array[1]);
		this.titleText.setTag((Object) null);
		this.rootLayout = (ConstraintLayout) array[0];
		this.rootLayout.setTag((Object) null);
		this.setRootTag(view);
		// Created once; executeBindings attaches it to the title text only when bit 4 is set.
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}
	
	private boolean onChangeTitleData(final LiveData<String> liveData, final int n) {
		if (n == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int n, final Object o, final int n2) {
		switch (n) {
			default: {
				return false;
			}
			case 0: {
				return this.onChangeTitleData((LiveData<String>) o, n2);
			}
		}
	}
	
	@Override
	public void setViewModel(final InputStringViewModel mViewModel) {
		this.mViewModel = mViewModel;
		
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		// 28 is the id that setVariable checks, so observers of that property hear about the new
		// model.
		notifyPropertyChanged(28);
		super.requestRebind();
	}
	
	@Override
	public final void _internalCallbackOnClick(final int n, final View view) {
		// With no view model set, a tap on the title does nothing.
		InputStringViewModel mViewModel = this.mViewModel;
		if ((mViewModel != null ? 1 : 0) != 0){
			mViewModel.onEmptyClick();
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (28 == variableId) {
			setViewModel((InputStringViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		final long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final InputStringViewModel mViewModel = this.mViewModel;
		final long n2 = (mDirtyFlags & 0x7L);
		String text = null;
		final String tintedText;
		if (n2 != 0x0L) {
			// getHighlight is a plain getter and is not observed. It is re-read only on bit 2 or
			// 4 (mask 0x6), meaning a view model change or a full rebind.
			if ((mDirtyFlags & 0x6L) != 0x0L && mViewModel != null) {
				tintedText = mViewModel.getHighlight();
			}
			else {
				tintedText = null;
			}
			LiveData<String> liveData = null;
			if (mViewModel != null) {
				liveData = mViewModel.getTitle();
			}
			// This runs on any of bits 1, 2 or 4, so a title emission re-registers the same
			// LiveData and re-reads its value.
			this.updateLiveDataRegistration(0, liveData);
			if (liveData != null) {
				text = liveData.getValue();
			}
		}
		else {
			tintedText = null;
		}
		if ((mDirtyFlags & 0x4L) != 0x0L) {
			this.titleText.setOnClickListener(this.clickListener);
		}
		if (n2 != 0x0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
		}
		// On a title-only change (bit 1, and 1 & 6 = 0) this is skipped and only setText runs;
		// when both run, setTintedText goes last.
		if ((mDirtyFlags & 0x6L) != 0x0L) {
			BindingAdaptersKt.setTintedText(this.titleText, tintedText);
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Binds one button cell to a ButtonItemViewModel: the button shows the string in the view model's
 * label LiveData, and a tap calls the view model's click(). The constructor maps the root and
 * button views, then invalidateAll sets the full-rebind bit and schedules executeBindings.
 * Observed LiveData changes come back through onFieldChange, and setViewModel and setVariable set
 * their own dirty bits. executeBindings reads and clears all bits under the lock before it touches
 * any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.viewmodel4.ButtonItemViewModel;
import callback.ClickHandler;

public class ButtonCellBinding extends MaterialButtonBinding implements ClickHandler.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener clickListener;
	// Bit 1: button text LiveData, 2: view model, 4: full rebind
	private long mDirtyFlags = -1L;
	
	public ButtonCellBinding(DataBindingComponent dataBindingComponent, View view) {
		// mapBindings fills two slots from binding tags, since no ids are listed: slot 0 is the
		// root layout and slot 1 is the button.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
		
	}
	
	private ButtonCellBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		// The 1 passed up is the count of observed fields; the label LiveData uses field 0.
		super(dataBindingComponent, view, 1, (MaterialButton) objects[1]);
		button.setTag((Object) null);
		rootLayout = (ConstraintLayout) objects[0];
		rootLayout.setTag((Object) null);
		setRootTag(view);
		clickListener = new ClickHandler(this, 1);
		invalidateAll();
		
	}
	
	/**
	 * LiveData changes arrive with field id 0, so only that id marks bit 1; any other id is
	 * reported as not handled.
	 */
	private boolean onChangeTextData(LiveData<String> liveData, int n) {
		if (n == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int n, Object object, int n2) {
		switch (n) {
			case 0: {
				return this.onChangeTextData((LiveData) object, n2);
			}
		}
		return false;
	}
	
	@Override
	public void setViewModel(ButtonItemViewModel buttonItemViewModel) {
		this.viewModel = buttonItemViewModel;
		
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}
	
	@Override
	public final void _internalCallbackOnClick(int n, final View view) {
		ButtonItemViewModel buttonItemViewModel = viewModel;
		if ((buttonItemViewModel != null ? 1 : 0) != 0) {
			buttonItemViewModel.click();
			return;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (27 == variableId) {
			setViewModel((ButtonItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
			
		}
		final ButtonItemViewModel viewModel = this.viewModel;
		String s = null;
		// Any of bits 1, 2 or 4 re-reads the label. For example, a label emission sets bit 1, and
		// 1 & 7 = 1, so the text is reset; the click listener is gated on bit 4 alone, so it is
		// left as it was.
		final long n2 = (mDirtyFlags & 0x7L);
		if (n2 != 0L) {
			LiveData<String> liveData;
			if (viewModel != null) {
				liveData = viewModel.getLabelLive();
			} else {
				liveData = null;
			}
			// Passing null when no view model is set drops the earlier observer, so a replaced
			// view model's label no longer triggers rebinds; the button text is then set to null.
			this.updateLiveDataRegistration(0, liveData);
			if (liveData != null) {
				s = liveData.getValue();
			}
		}
		if ((mDirtyFlags & 0x4L) != 0x0L) {
			button.setOnClickListener(this.clickListener);
		}
		if (n2 != 0x0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(button, s);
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

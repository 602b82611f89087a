/*
 * Binds the alternative-thought record screen: the loading view follows the view model's
 * load-state LiveData, and a tap on the add button calls onNextPressed on the view model. The
 * constructor maps five views, creates one click listener and invalidates everything. setViewModel
 * and LiveData changes set dirty bits, which executeBindings snapshots, clears and applies.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.ui.selnoto.AbstractSelnoToFragment;
import callback.ClickHandler;

public class RedboxAltSelnoToBindingImpl extends RedboxAltSelnoToBinding implements ClickHandler.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// The list and the button container are found by id into slots 3 and 4, while the root,
		// add button and loading view take slots 0 to 2 by tag.
		sViewsWithIds = new SparseIntArray();
		RedboxAltSelnoToBindingImpl.sViewsWithIds.put(R.id.redbox_alt_thought_record_list, 3);
		RedboxAltSelnoToBindingImpl.sViewsWithIds.put(R.id.redbox_alt_thought_record_button_container, 4);
	}
	
	private final FrameLayout rootLayout;
	private final View.OnClickListener clickListener;
	// Bit 1: loading state LiveData, 2: view model, 4: full rebind
	private long mDirtyFlags = -1L;
	
	public RedboxAltSelnoToBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, RedboxAltSelnoToBindingImpl.sIncludes, RedboxAltSelnoToBindingImpl.sViewsWithIds));
	}
	
	private RedboxAltSelnoToBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
		// One observed field is declared, and the load-state LiveData uses it as slot 0.
		super(dataBindingComponent, view, 1, (LoadingView) array[2], (LinearLayout) array[4], (RecyclerView) array[3], (AppCompatButton) array[1]);
		this.loading.setTag((Object) null);
		this.rootLayout = (FrameLayout) array[0];
		this.rootLayout.setTag((Object) null);
		this.addButton.setTag((Object) null);
		this.setRootTag(view);
		// The listener is created once and attached in executeBindings only on a full rebind (bit
		// 4), so later rebinds do not replace it.
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}
	
	/**
	 * Only a whole-value change (field id 0) marks bit 1; other ids leave the mask untouched and
	 * return false.
	 */
	private boolean onChangeRecordData(final LiveData<LoadingState> liveData, final int n) {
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
				return this.onChangeRecordData((LiveData<LoadingState>) o, n2);
			}
		}
	}
	
	@Override
	public void setViewModel(final AbstractSelnoToFragment mViewModel) {
		this.mViewModel = mViewModel;
		
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}
	
	@Override
	public final void _internalCallbackOnClick(final int n, final View view) {
		// With no view model set, the tap is dropped.
		AbstractSelnoToFragment mViewModel = this.mViewModel;
		if ((mViewModel != null ? 1 : 0) != 0){
			mViewModel.onNextPressed();
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (27 == variableId) {
			setViewModel((AbstractSelnoToFragment) variable);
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
		final AbstractSelnoToFragment mViewModel = this.mViewModel;
		// 0x7 covers all three bits, so any change re-reads the load state. For example,
		// setViewModel(null) sets bit 2, which clears the registration and applies a null state to
		// the loading view.
		final long n2 = (mDirtyFlags & 0x7L);
		LoadingState loadingState = null;
		if (n2 != 0x0L) {
			LiveData<LoadingState> loadingLiveData;
			if (mViewModel != null) {
				loadingLiveData = mViewModel.getLoadStateLiveData();
			} else {
				loadingLiveData = null;
			}
			this.updateLiveDataRegistration(0, loadingLiveData);
			if (loadingLiveData != null) {
				loadingState = loadingLiveData.getValue();
			}
			
		}
		if (n2 != 0x0L) {
			LoadingViewBinder.applyState(this.loading, loadingState);
		}
		// This checks bit 4 alone, so a load-state emission (bit 1) or a new view model (bit 2)
		// does not reset the listener.
		if ((mDirtyFlags & 0x4L) != 0x0L) {
			this.addButton.setOnClickListener(this.clickListener);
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

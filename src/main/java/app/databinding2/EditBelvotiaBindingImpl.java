/*
 * Keeps two LiveData sources of the belvotia view model, the loading state and the header title,
 * in step with the loading view and the header through a four-bit dirty mask. Observed changes
 * reach onFieldChange by slot, setViewModel marks bit 4, and invalidateAll sets bit 8.
 * executeBindings snapshots and clears the mask under the lock, then re-registers and applies only
 * the parts whose masks are hit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;
import renbeno.ui.EditBelvotiaViewModel;
import ui.bindings.RecordHeaderKt;

/**
 * Binds the header title and the loading view to the belvotia view model. The tabs and list are
 * only mapped, not bound.
 */
public class EditBelvotiaBindingImpl extends EditBelvotiaBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// The tabs and list carry ids rather than binding tags, so they are mapped by id into
		// slots 3 and 4; the root, header and loading view fill slots 0 to 2 by tag.
		sViewsWithIds = new SparseIntArray();
		EditBelvotiaBindingImpl.sViewsWithIds.put(R.id.edit_belvotia_tabs, 3);
		EditBelvotiaBindingImpl.sViewsWithIds.put(R.id.edit_belvotia_list, 4);
	}
	
	private final FrameLayout rootLayout;
	// Bit 1: loading state LiveData, 2: header title LiveData, 4: view model, 8: full rebind
	private long mDirtyFlags = -1L;
	
	public EditBelvotiaBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, EditBelvotiaBindingImpl.sIncludes, EditBelvotiaBindingImpl.sViewsWithIds));
	}
	
	private EditBelvotiaBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
		// There are two observed fields: slot 0 holds the loading state LiveData and slot 1 holds
		// the header title LiveData.
		super(dataBindingComponent, view, 2, (RecyclerView) array[4], (TabLayout) array[3], (ActivityHeaderView) array[1], (LoadingView) array[2]);
		this.header.setTag((Object) null);
		this.loading.setTag((Object) null);
		this.rootLayout = (FrameLayout) array[0];
		this.rootLayout.setTag((Object) null);
		this.setRootTag(view);
		this.invalidateAll();
	}
	
	private boolean onChangeBelvotiaData(final LiveData<LoadingState> liveData, final int n) {
		if (n == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
	private boolean onChangeHeaderData(final LiveData<UiText> liveData, final int n) {
		if (n == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 8L;
		}
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int n, final Object o, final int n2) {
		switch (n) {
			default: {
				return false;
			}
			case 1: {
				return this.onChangeHeaderData((LiveData<UiText>) o, n2);
			}
			case 0: {
				return this.onChangeBelvotiaData((LiveData<LoadingState>) o, n2);
			}
		}
	}
	
	@Override
	public void setViewModel(final EditBelvotiaViewModel mViewModel) {
		this.mViewModel = mViewModel;
		
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (27 == variableId) {
			setViewModel((EditBelvotiaViewModel) variable);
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
		final EditBelvotiaViewModel mViewModel = this.mViewModel;
		LiveData<LoadingState> loadingLiveData = null;
		UiText eventValue = null;
		LoadingState loadingState = null;
		if ((mDirtyFlags & 0xFL) != 0x0L) {
			// 0xD is bits 1, 4 and 8: the loading state is re-read when it changes, when the view
			// model changes or on a full rebind, but not on a header change (bit 2).
			final long n = mDirtyFlags & 0xDL;
			if (n != 0x0L) {
				if (mViewModel != null) {
					loadingLiveData = mViewModel.getLoadingState();
				}
				// With a null view model this clears the old registration, and applyState then
				// receives a null state.
				this.updateLiveDataRegistration(0, loadingLiveData);
				if (loadingLiveData != null) {
					loadingState = loadingLiveData.getValue();
				}
			}
			// 0xE is bits 2, 4 and 8. For example, a header title emission sets 0x2, which hits
			// this mask and misses 0xD, so the loading view is not reapplied.
			if ((mDirtyFlags & 0xEL) != 0x0L) {
				LiveData<UiText> liveData = null;
				if (mViewModel != null) {
					liveData = mViewModel.getHeaderTitle();
				}
				this.updateLiveDataRegistration(1, liveData);
				if (liveData != null) {
					eventValue = liveData.getValue();
				}
			}
		}
		if ((mDirtyFlags & 0xEL) != 0x0L) {
			RecordHeaderKt.setTitle(this.header, eventValue);
		}
		if ((mDirtyFlags & 0xDL) != 0x0L) {
			LoadingViewBinder.applyState(this.loading, loadingState);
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

/*
 * Fills a summary cell's two text views from an EmotionEmptyListViewModel: the emotion description
 * LiveData goes to valueText and the emotion title LiveData goes to titleText, each through
 * ViewBindings.bindText. The constructor maps the container and both texts, then invalidates all.
 * LiveData changes, setViewModel and invalidateAll set bits that executeBindings snapshots and
 * clears before it re-reads only the sources whose masks are hit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.diary2.ViewBindings;
import app.alnoro.state.UiText;
import app.viewmodel4.EmotionEmptyListViewModel;

public class SummaryCellBinding extends WidgetContainerBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	
	private final TextView titleText;
	private final TextView valueText;
	// Bits 1 and 2: observed text LiveData, 4: view model, 8: full rebind
	private long mDirtyFlags = -1L;
	
	public SummaryCellBinding(DataBindingComponent dataBindingComponent, View view) {
		// No ids are listed, so all three slots come from binding tags: slot 0 is the container,
		// slot 1 the title text and slot 2 the value text.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
		
	}
	
	private SummaryCellBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 2, (LinearLayout) objects[0]);
		titleText = (TextView) objects[1];
		titleText.setTag((Object) null);
		valueText = (TextView) objects[2];
		valueText.setTag((Object) null);
		container.setTag((Object) null);
		setRootTag(view);
		invalidateAll();
		
	}
	
	/**
	 * Handles slot 0, which executeBindings registers with the description LiveData. Bit 1 is in
	 * mask 0xD, so it refreshes valueText.
	 */
	private boolean onChangeTitleData(LiveData<UiText> liveData, int n) {
		if (n == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Handles slot 1, the title LiveData. Bit 2 is in mask 0xE, so it refreshes titleText.
	 */
	private boolean onChangeValueData(LiveData<UiText> liveData, int n) {
		if (n == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
		}
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int n, Object object, int n2) {
		switch (n) {
			case 1: {
				return this.onChangeValueData((LiveData) object, n2);
			}
			case 0: {
				return this.onChangeTitleData((LiveData) object, n2);
			}
		}
		return false;
	}
	
	@Override
	public void setViewModel(EmotionEmptyListViewModel emotionEmptyListViewModel) {
		this.viewModel = emotionEmptyListViewModel;
		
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
			setViewModel((EmotionEmptyListViewModel) variable);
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
		final EmotionEmptyListViewModel viewModel = this.viewModel;
		LiveData<UiText> liveData = null;
		UiText text = null;
		UiText titleValue = null;
		if ((mDirtyFlags & 0xFL) != 0L) {
			long n2 = 0;
			// 0xD is bits 1, 4 and 8. For example, a description emission sets bit 1; 1 & 0xD = 1
			// while 1 & 0xE = 0, so only valueText is rebound.
			if ((mDirtyFlags & 0xDL) != n2) {
				if (viewModel != null) {
					liveData = viewModel.getEmotionDescription();
				}
				this.updateLiveDataRegistration((int) 0L, liveData);
				if (liveData != null) {
					text = liveData.getValue();
				}
			}
			// The same local is reused for the title LiveData. It is reassigned here whenever a
			// view model is present and stays null when there is none.
			if ((mDirtyFlags & 0xEL) != n2) {
				if (viewModel != null) {
					liveData = viewModel.getEmotionTitle();
				}
				this.updateLiveDataRegistration(1, liveData);
				if (liveData != null) {
					titleValue = liveData.getValue();
				}
			}
			
			
		}
		if ((mDirtyFlags & 0xEL) != 0L) {
			ViewBindings.bindText(titleText, titleValue);
		}
		if ((mDirtyFlags & 0xDL) != 0L) {
			ViewBindings.bindText(valueText, text);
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

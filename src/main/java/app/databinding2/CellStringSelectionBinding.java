/*
 * Maps a string selection cell's root and two child views but binds no data: executeBindings only
 * clears the dirty flag. It registers no observed fields, so onFieldChange never has work to do.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

public class CellStringSelectionBinding extends TextPairBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		CellStringSelectionBinding.sViewsWithIds.put(R.id.cell_string_selection_list_text, 1);
		CellStringSelectionBinding.sViewsWithIds.put(R.id.cell_string_selection_icon, 2);
	}
	
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;
	
	public CellStringSelectionBinding(DataBindingComponent dataBindingComponent, View view) {
		// There are three slots: the root in slot 0 is found by its binding tag, and the two
		// children are found by the ids put into sViewsWithIds, landing in slots 1 and 2.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, CellStringSelectionBinding.sIncludes, CellStringSelectionBinding.sViewsWithIds));
	}
	
	private CellStringSelectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] array) {
		// The zero means no observed fields, and slot 2 is handed to the parent constructor ahead
		// of slot 1.
		super(dataBindingComponent, view, 0, (TextView) array[2], (TextView) array[1]);
		this.rootLayout = (ConstraintLayout) array[0];
		this.rootLayout.setTag((Object) null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 keeps hasPendingBindings true only until the first executeBindings pass clears
			// it.
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int n, final Object o, final int n2) {
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}
}

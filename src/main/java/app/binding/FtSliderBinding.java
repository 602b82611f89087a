/*
 * Binds the slider form field's layout and passes the SliderViewModel's title and more-info flag
 * into an included header binding. The constructor maps the layout's views into slots and hands
 * them to SeekBarFieldBinding. setViewModel, invalidateAll and LiveData changes reported through
 * onFieldChange each set a bit in mDirtyFlags. executeBindings then clears the mask under the
 * lock, re-registers the two LiveData observers, pushes their current values into the header and
 * runs the header's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.slider.SliderViewModel;
import com.evratia.android.app.R;
import com.evratia.android.formfields.html.HtmlContentListView;

/**
 * Binding of the ft_slider layout: the slider's views are found by id and the header comes from
 * the included ft_common_header_binding, which executeBindings hands the view model's title and
 * header visibility (observed) before rebinding it.
 */
public class FtSliderBinding extends SeekBarFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots: 0 is the root, 1–6 are the views found by id, and 7 is the header
        // include, which setIncludes places inside the root at index 0. The constructor's casts
        // must use the same indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"ft_common_header_binding"},
                new int[] {7},
                new int[] {LayoutIds2.ft_common_header_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.html_content_list, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.min_label, 3);
        sViewsWithIds.put(R.id.max_label, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll overwrites it with 0x2. The
     * bits are 0x1 (view model set), 0x2 (full invalidate), 0x4 (title changed) and 0x8
     * (visibility changed).
     */
    private long mDirtyFlags = -1;

    public FtSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FtSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData slots, 0 and 1, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 2
            , (HtmlContentListView) bindings[1]
            , (SeekBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Barrier) bindings[5]
            , (RecyclerView) bindings[6]
            , (HeaderDescriptionBinding) bindings[7]);
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning here drops any pending bits, but 0x2 alone passes both masks in
            // executeBindings, so both header values are still recomputed.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SliderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData (bit 0x4), slot 1 the header's visible LiveData (bit 0x8).
        if (fieldId != BR._all) {
            // A LiveData change arrives with BR._all, so any other field id is reported as not
            // handled.
            return false;
        }
        synchronized (this) {
            // Any slot other than 0 marks visibility, and only slots 0 and 1 are ever registered.
            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under the lock, so a change reported while binding runs
        // sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header shows the field's title and visibility, as the other fields' headers do.
        if ((dirtyFlags & 0x7L) != 0) {
            // This block runs on mask 0x7. For example, if only the title LiveData fired, the
            // flags are 0x4 and 0x4 & 0x7 = 4 enters here, while 0x4 & 0xb = 0 skips the
            // visibility block. A null view model gives a null hint.
            LiveData<String> title = viewModel != null ? viewModel.getTextValue() : null;
            // Moves slot 0's observer onto the current LiveData, or drops it when there is none,
            // so a replaced view model's title stops triggering rebinds.
            updateLiveDataRegistration(0, title);
            headerBinding.setHint(title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> visible = viewModel != null ? viewModel.getMoreInfoEnabled() : null;
            updateLiveDataRegistration(1, visible);
            headerBinding.setVisible(visible != null ? visible.getValue() : null);
        }
        // This runs after setHint and setVisible so the header binds the values just set.
        executeBindingsOn(headerBinding);
    }
}

/*
 * Binds a title view, an HTML content list and an included header to a DatePickerViewModel.
 * executeBindings gets three LiveData objects from the list view model, observes them in slots
 * 0–2, and pushes their values into the title view and the header binding. When a LiveData
 * changes, onFieldChange sets a dirty bit and triggers another pass. The DatePickerBinder is read
 * only when the title is tapped, and then opens the date picker. The lifecycle owner is passed
 * down to the header as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.datepicker.DatePickerBinder;
import app.datepicker.DatePickerViewModel;
import app.diary2.ViewBindings;
import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.res.resourceids.ViewId;
import app.alnoro.state.UiText;
import com.evratia.android.formfields.html.HtmlContentListView;

public class HtmlContentWithHeaderBinding extends HtmlContentBinding implements ClickHandler.Listener {

    /**
     * INCLUDES tells mapBindings that slot 2 holds the ft_common_header_binding include, and
     * VIEW_ID_MAP places contentList at slot 3.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    private final LinearLayout rootLayout;

    /**
     * Child binding for the included header. It is invalidated, given the lifecycle owner and
     * executed together with this binding.
     */
    private final HeaderDescriptionBinding headerBinding;

    /**
     * Listener with source id 1 that forwards taps to _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 status LiveData, 0x2 text-value LiveData, 0x4 more-info LiveData, 0x8
     * setContentViewModel, 0x10 setListViewModel, 0x20 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HtmlContentWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private HtmlContentWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots: 0 status, 1 text value, 2 more-info enabled. bindings[1] is
        // titleView and bindings[3] is contentList.
        super(bindingComponent, root, 3, (AppCompatTextView) bindings[1], (HtmlContentListView) bindings[3]);
        this.titleView.setTag(null);
        this.headerBinding = (HeaderDescriptionBinding) bindings[2];
        // Makes the header a child, so its rebind requests go through this binding.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        // The header is invalidated too, so that it rewrites all its views when executeBindingsOn
        // runs at the end of this binding's pass.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    protected boolean onFieldChange(final int id, final Object obj, final int fieldId) {
        // Case ids match the updateLiveDataRegistration slots used in executeBindings.
        switch (id) {
            case 2:
                return this.onChangeListVisible((LiveData<Boolean>) obj, fieldId);
            case 1:
                return this.onChangeListTitle((LiveData<String>) obj, fieldId);
            case 0:
                return this.onChangeListItems((LiveData<UiText>) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding observes with the same lifecycle owner.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setContentViewModel(@Nullable final DatePickerBinder contentViewModel) {
        this.contentViewModel = contentViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // Bit 0x8 is in none of executeBindings' masks, because the click callback reads
        // contentViewModel directly.
        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(@Nullable final DatePickerViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        // Bit 0x10 is in every mask below, so a new view model re-fetches and re-registers all
        // three LiveData.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setContentViewModel((DatePickerBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setListViewModel((DatePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        final DatePickerViewModel listViewModel;
        final long mDirtyFlags;
        boolean listValueLoading1 = false;
        UiText listValueItems = null;
        String listValueTitle = null;
        Boolean listValueVisible = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        listViewModel = this.listViewModel;
        // 0x37 covers every bit except 0x8.
        if ((mDirtyFlags & 0x37L) != 0L) {
            if ((mDirtyFlags & 0x31L) != 0L) {
                LiveData<UiText> listItems = null;
                if (listViewModel != null) {
                    // A null view model leaves listItems null, which clears slot 0 and leaves the
                    // text value null.
                    listItems = listViewModel.getStatus();
                }
                // Registering replaces the observer on whatever LiveData was in slot 0 before, so
                // a replaced view model is no longer watched.
                this.updateLiveDataRegistration(0, listItems);
                if (listItems != null) {
                    listValueItems = listItems.getValue();
                }
            }
            if ((mDirtyFlags & 0x30L) != 0L) {
                boolean listValueLoading = false;
                if (listViewModel != null) {
                    // isLoading is a plain call, not LiveData, so it is re-read only when the view
                    // model is replaced (0x10) or everything is invalidated (0x20). With no view
                    // model the title stays enabled.
                    listValueLoading = listViewModel.isLoading();
                }
                listValueLoading1 = !(listValueLoading);
            }
            if ((mDirtyFlags & 0x32L) != 0L) {
                LiveData<String> listTitle = null;
                if (listViewModel != null) {
                    listTitle = listViewModel.getTextValue();
                }
                this.updateLiveDataRegistration(1, listTitle);
                if (listTitle != null) {
                    listValueTitle = listTitle.getValue();
                }
            }
            if ((mDirtyFlags & 0x34L) != 0L) {
                LiveData<Boolean> listVisible = null;
                if (listViewModel != null) {
                    listVisible = listViewModel.getMoreInfoEnabled();
                }
                this.updateLiveDataRegistration(2, listVisible);
                if (listVisible != null) {
                    listValueVisible = listVisible.getValue();
                }
            }
        }
        if ((mDirtyFlags & 0x20L) != 0L) {
            // Runs only on full invalidation; the listener object never changes.
            this.titleView.setOnClickListener(this.clickListener);
        }
        if ((mDirtyFlags & 0x30L) != 0L) {
            this.titleView.setEnabled(listValueLoading1);
        }
        if ((mDirtyFlags & 0x31L) != 0L) {
            // Example: the status LiveData emits, onChangeListItems sets 0x1 and mask 0x31
            // matches, so this text update and the header execute are the only work done.
            ViewBindings.bindText(this.titleView, listValueItems);
        }
        if ((mDirtyFlags & 0x34L) != 0L) {
            // The header setters only mark the header dirty; executeBindingsOn below applies the
            // values in this same pass.
            this.headerBinding.setVisible(listValueVisible);
        }
        if ((mDirtyFlags & 0x32L) != 0L) {
            this.headerBinding.setHint(listValueTitle);
        }
        // Runs the header's pending bindings now rather than waiting for a separate pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the header still has work.
        return this.headerBinding.hasPendingBindings();
    }

    private boolean onChangeListVisible(final LiveData<Boolean> listVisible, final int fieldId) {
        // Only whole-object notifications (BR._all), the kind LiveData changes report, mark the
        // slot dirty; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListTitle(final LiveData<String> listTitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListItems(final LiveData<UiText> listItems, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg0) {
        Object value;
        value = this.contentViewModel;
        if ((value != null)) {
            ((DatePickerBinder) value).showDatePicker();
        }
    }

    static {
        // Four slots in total: root layout 0, titleView 1, header include 2, contentList 3.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"ft_common_header_binding"}, new int[]{2}, new int[]{
                LayoutIds2.ft_common_header_binding});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewId.contentList, 3);
    }
}

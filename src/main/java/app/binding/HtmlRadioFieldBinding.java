/*
 * Binds a SingleSelectPickerWidgetViewModel to a single-select field: an included header binding,
 * a content layout, an HTML content list and a radio group. The included header is observed as
 * local field 0. Three LiveData taken from the view model are registered as local fields 1–3. A
 * change to any of these sets its own dirty bit through onFieldChange, and setViewModel sets 0x10.
 * executeBindings recomputes only the values whose bits are set and writes the header's hint and
 * visibility and the two views' visibility. It then runs the header's own bindings in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the header too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.res.resourceids.ViewId;
import app.singleselect.SingleSelectPickerWidgetViewModel;

import com.evratia.android.formfields.html.HtmlContentListView;

public class HtmlRadioFieldBinding extends ListFieldBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // IncludedLayouts(5) matches the view array size; the header layout include hangs under
        // the root at index 0 and fills slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"ft_common_header_binding"}, new int[]{3}, new int[]{LayoutIds2.ft_common_header_binding});
        viewIdMap = new SparseIntArray();
        // The radio group is found by id and put at slot 4.
        viewIdMap.put(ViewId.optionGroup, 4);
    }

    private long dirtyFlags = -1L;

    public HtmlRadioFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private HtmlRadioFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches onFieldChange: header 0, title 1, visible 2, enabled 3.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[2], (HeaderDescriptionBinding) bindings[3], (HtmlContentListView) bindings[1]
                , (RadioGroup) bindings[4], (ConstraintLayout) bindings[0]
        );
        this.contentLayout.setTag(null);
        // Registers the header as a child of this binding, so the header's rebind requests go
        // through this one.
        setContainedBinding(this.headerBinding);
        this.htmlContentList.setTag(null);
        this.rootConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the "everything" bit; each mask in executeBindings (0x3e, 0x32, 0x30, 0x34,
            // 0x38) holds it together with the view-model bit 0x10, so a full invalidation or a
            // new view model recomputes every value.
            dirtyFlags = 0x20L;
        }
        // The header is invalidated too, so a full rebind also refreshes the included layout.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header alone also counts, even when this binding's own flags are
        // 0.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData observers are tied to the same lifecycle owner.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the first argument of the updateLiveDataRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((HeaderDescriptionBinding) object, fieldId);
            case 1:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(HeaderDescriptionBinding headerBinding, int fieldId) {
        // Only BR._all counts as a change; any other field id is ignored and reported as false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SingleSelectPickerWidgetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every mask in executeBindings, so a new view model re-reads all
            // values and re-registers all three LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SingleSelectPickerWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so a LiveData change that arrives during binding
            // sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SingleSelectPickerWidgetViewModel viewModel = this.viewModel;
        int contentLayoutVisibility = 0;
        LiveData<Boolean> htmlContentHiddenObservable = null;
        Boolean viewModelVisibleObservableValue = null;
        LiveData<String> titleObservable = null;
        String viewModelTitleObservableValue = null;
        Boolean viewModelHtmlContentHiddenValue = null;
        int htmlContentListVisibility = 0;
        LiveData<Boolean> visibleObservable = null;

        // 0x3e is 0x20|0x10|0x8|0x4|0x2; the header bit 0x1 is left out, so a header-only change
        // recomputes nothing here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.title
                titleObservable = viewModel != null ? viewModel.getTextValue() : null;
                updateLiveDataRegistration(1, titleObservable);


                if (titleObservable != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleObservableValue = titleObservable.getValue();
                }
            }
            // hasContent() is a plain call with no LiveData, so it is re-read only when the view
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                // read viewModel.isContentVisible()
                boolean viewModelContentVisible = viewModel != null ? viewModel.hasContent() : false;
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModelContentVisible) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // For example, hasContent() false gives View.GONE for the content layout; true
                // gives View.VISIBLE.
                contentLayoutVisibility = (viewModelContentVisible) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.visible
                visibleObservable = viewModel != null ? viewModel.getMoreInfoEnabled() : null;
                updateLiveDataRegistration(2, visibleObservable);


                if (visibleObservable != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleObservableValue = visibleObservable.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.htmlContentHidden
                htmlContentHiddenObservable = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(3, htmlContentHiddenObservable);


                if (htmlContentHiddenObservable != null) {
                    // read viewModel.htmlContentHidden.getValue()
                    viewModelHtmlContentHiddenValue = htmlContentHiddenObservable.getValue();
                }
                // invert viewModel.htmlContentHidden.getValue()
                boolean htmlContentShown = !(ViewDataBinding.safeUnbox(viewModelHtmlContentHiddenValue));
                if ((dirtyFlags & 0x38L) != 0) {
                    if (htmlContentShown) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                htmlContentListVisibility = (htmlContentShown) ? (View.VISIBLE) : (View.GONE);
            }

        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The Boolean is passed on unchanged and may be null when the view model or its value
            // is missing.
            this.headerBinding.setVisible(viewModelVisibleObservableValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.headerBinding.setHint(viewModelTitleObservableValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.htmlContentList.setVisibility(htmlContentListVisibility);
        }
        // Runs the header's pending bindings after its hint and visibility were set, so the
        // included layout shows them in this same pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}

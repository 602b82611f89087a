/*
 * Concrete binding for a form detail screen on AbstractHtmlListBinding that includes a
 * HeaderDescriptionBinding and drives it from a MultiSelectPickerWidgetViewModel. setModel and the
 * LiveData change callbacks set dirty bits. executeBindings reads hasMoreInfo to show or hide
 * rowOne, observes the model's text and more-info-enabled LiveData, and passes their values to the
 * header as hint and visibility before running the header's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also cover the header.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.formfields.html.HtmlContentListView;

import app.picker.MultiSelectPickerWidgetViewModel;
import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.res.resourceids.ViewId;

public class FormDetailBinding extends AbstractHtmlListBinding {

    /**
     * The included header's binding, taken from slot 2 and registered as contained so its rebind
     * requests are routed through this binding.
     */
    private final HeaderDescriptionBinding headerBinding;
    // 0x1: text value, 0x2: more-info enabled, 0x4: model, 0x8: invalidate all
    private long pendingFlags = -1L;
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // The include list says the view in slot 0 contains one include, placed in slot 2 with the
        // ft_common_header_binding layout; views found by id fill slots 3 to 6.
        includes = new IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"ft_common_header_binding"},
                new int[]{2}, new int[]{LayoutIds2.ft_common_header_binding});
        viewIds = new SparseIntArray();
        viewIds.put(ViewId.html_content_list, 3);
        viewIds.put(ViewId.content_layout, 4);
        viewIds.put(ViewId.list_layout, 5);
        viewIds.put(ViewId.recycler_view, 6);
    }

    public FormDetailBinding(DataBindingComponent component, View root) {
        // 7 matches the IncludedLayouts size and covers slots 0 to 6.
        this(component, root, mapBindings(component, root, 7, includes, viewIds));
    }

    private FormDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 watches the text LiveData and slot 1 the
        // more-info-enabled LiveData, matching the ids in onFieldChange.
        super(component, root, 2,
                (HtmlContentListView) bindings[3],
                (LinearLayout) bindings[1], (LinearLayout) bindings[0],
                (LinearLayout) bindings[4], (RecyclerView) bindings[6], (LinearLayout) bindings[5]);
        headerBinding = (HeaderDescriptionBinding) bindings[2];
        setContainedBinding(headerBinding);

        rowOne.setTag(null);
        rowTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, so any LiveData it observes follows the same
        // lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(MultiSelectPickerWidgetViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x4 passes masks 0xc, 0xd and 0xe, so a new model refreshes the row visibility,
            // the hint and the header visibility.
            this.pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The value is cast to the view model type; other ids return false.
            setModel((MultiSelectPickerWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        Boolean enabled = null;
        String hintValue;
        int moreInfoVisibility = 0;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        MultiSelectPickerWidgetViewModel multiSelectPickerWidgetViewModel = this.mModel;
        // 0xf covers every bit; with none set the local values keep their defaults, and only
        // executeBindingsOn runs.
        if ((j & 0xfL) != 0) {
            // Only the model or invalidate-all bits (mask 0xc) re-read hasMoreInfo. A null model
            // counts as false and gives 8 (View.GONE), while true gives 0 (View.VISIBLE).
            if ((0xcL & j) != 0) {
                boolean hasMore = false;
                if (multiSelectPickerWidgetViewModel != null) {
                    hasMore = multiSelectPickerWidgetViewModel.hasMoreInfo();
                }
                if ((j & 0xcL) != 0) {
                    j |= hasMore ? 0x20L : 0x10L;
                }

                if (hasMore) {
                    moreInfoVisibility = 0;
                } else {
                    moreInfoVisibility = 8;
                }
            }

            // Mask 0xd is the text bit 0x1 plus the model and invalidate bits.
            // updateLiveDataRegistration(0, ...) swaps the LiveData observed in slot 0 when the
            // model changes, and its current value becomes the hint; a null model or LiveData
            // gives a null hint.
            if ((j & 0xdL) != 0) {
                LiveData<String> textValue =
                        (multiSelectPickerWidgetViewModel != null
                                ? multiSelectPickerWidgetViewModel.getTextValue()
                                : null);
                updateLiveDataRegistration(0, textValue);
                hintValue = textValue != null ? textValue.getValue() : null;
            } else {
                hintValue = null;
            }

            // Same pattern for slot 1 under mask 0xe; enabled stays null when there is no
            // LiveData, and that null is still passed to setVisible.
            if ((j & 0xeL) != 0) {
                LiveData<Boolean> moreInfoEnabled =
                        (multiSelectPickerWidgetViewModel != null
                                ? multiSelectPickerWidgetViewModel.getMoreInfoEnabled()
                                : null);
                updateLiveDataRegistration(1, moreInfoEnabled);
                if (moreInfoEnabled != null) {
                    enabled = moreInfoEnabled.getValue();
                }
            }
        } else {
            hintValue = null;
        }

        if ((0xeL & j) != 0) {
            // The header setters run before executeBindingsOn, so the header binds the new values
            // in this same pass.
            headerBinding.setVisible(enabled);
        }

        if ((0xdL & j) != 0) {
            headerBinding.setHint(hintValue);
        }

        if ((0xcL & j) != 0) {
            // Applied only when the model changed or on full invalidation; text or enabled updates
            // alone leave the row as it was.
            rowOne.setVisibility(moreInfoVisibility);
        }

        // Runs the header's own pending bindings synchronously, even when this pass changed
        // nothing in it.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x8L;
        }
        // The header is invalidated too, so a full rebind of this screen also fully rebinds the
        // include.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so flushing this binding also flushes
        // the include.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        if (localFieldID == 0) {
            // localFieldID matches the slot given to updateLiveDataRegistration: 0 for the text
            // LiveData, 1 for the enabled one.
            return onChangeText((LiveData<String>) object, fieldID);
        }
        if (localFieldID == 1) {
            return onChangeEnabled((LiveData<Boolean>) object, fieldID);
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> liveData, int fieldID) {
        // Only BR._all, the id a LiveData change is reported with, sets a bit. Returning true
        // makes the library schedule a rebind, and returning false ignores the change.
        if (fieldID == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(LiveData<String> liveData, int fieldID) {
        if (fieldID == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}

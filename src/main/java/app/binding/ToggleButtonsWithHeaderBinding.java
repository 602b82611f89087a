/*
 * Binds a toggle-button row with an included header to a TimePickerWidgetViewModel.
 * executeBindings observes two LiveData values from the state holder in slots 0 and 1 and sends
 * them to the header as hint and visible flag. It enables or disables the three buttons and the
 * title from isLoading. Tapping the title calls showTimePicker on the action handler, which is
 * read at click time. Invalidation and the lifecycle owner are passed to the header, and the
 * header is executed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.res.resourceids.ViewId;
import app.ui.timepicker.TimePickerHolder;
import app.ui.timepicker.TimePickerWidgetViewModel;

public class ToggleButtonsWithHeaderBinding extends ToggleButtonsBinding implements ClickHandler.Listener
{
    /**
     * INCLUDES places the ft_common_header_binding include at slot 5; VIEW_ID_MAP puts contentList
     * at slot 6 and toggleGroup at slot 7.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final HeaderDescriptionBinding headerBinding;


    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 text-value LiveData, 0x2 more-info LiveData, 0x4 setActionHandler, 0x8
     * setStateHolder, 0x10 invalidateAll. The constructor replaces the all-ones start value with
     * 0x10.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    static {

        INCLUDES = new ViewDataBinding.IncludedLayouts(8);

        INCLUDES.setIncludes(0,
                new String[] {"ft_common_header_binding"},
                new int[]{5},
                new int[]{LayoutIds2.ft_common_header_binding});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewId.contentList, 6);
        VIEW_ID_MAP.put(ViewId.toggleGroup, 7);
    }


    public ToggleButtonsWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ToggleButtonsWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots. yesButton is bindings[2], noButton bindings[1], resetButton
        // bindings[3] and titleView bindings[4].
        super(bindingComponent, root, 2  ,(com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3], (com.evratia.android.formfields.html.HtmlContentListView) bindings[6], (com.google.android.material.button.MaterialButtonToggleGroup) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        this.resetButton.setTag(null);
        // The header binding from slot 5 becomes a child, so its rebind requests go through this
        // binding.
        this.headerBinding = (app.binding.HeaderDescriptionBinding) bindings[5];
        this.setContainedBinding(this.headerBinding);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which ignores the id.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 matches every mask in executeBindings, so all views are refreshed and the click
            // listener is attached.
            mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActionHandler(@Nullable TimePickerHolder ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            // 0x4 is in no mask, because the click callback reads actionHandler directly; this
            // only schedules a pass that re-executes the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setStateHolder(@Nullable TimePickerWidgetViewModel StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            // 0x8 is in masks 0x18, 0x19 and 0x1a, so a new state holder re-reads isLoading and
            // re-registers both LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text-value LiveData and slot 1 the more-info LiveData; other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangeStateEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateLabel(LiveData<String> StateLabel, int fieldId) {
        // Only whole-object changes (BR._all) mark the label dirty and request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnabled(LiveData<java.lang.Boolean> StateEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setActionHandler((TimePickerHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setStateHolder((TimePickerWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateValueEnabledAndTrue3 = false;
        java.lang.String stateValueLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> stateEnabled = null;
        java.lang.Boolean stateValueEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> stateLabel = null;

        app.ui.timepicker.TimePickerWidgetViewModel stateHolder = this.stateHolder;
        // 0x1b covers every bit except 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                // A plain call, not LiveData: loading is re-read only on setStateHolder or
                // invalidateAll. A null holder counts as not loading, so the buttons stay enabled.
                boolean stateValueLoading = false;
                if (stateHolder != null) {
                    stateValueLoading = stateHolder.isLoading();
                }
                stateValueEnabledAndTrue3 = !(stateValueLoading);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    stateLabel = null;
                    if (stateHolder != null) {
                        stateLabel = stateHolder.getTextValue();
                    }

                    // Replaces the slot-0 observer; a null LiveData clears it, and the label stays
                    // null.
                    updateLiveDataRegistration(0, stateLabel);


                    if (stateLabel != null) {
                        stateValueLabel = stateLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    stateEnabled = null;
                    if (stateHolder != null) {
                        // The more-info flag becomes the header's visible value.
                        stateEnabled = stateHolder.getMoreInfoEnabled();
                    }

                    updateLiveDataRegistration(1, stateEnabled);


                    if (stateEnabled != null) {
                        stateValueEnabled = stateEnabled.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The three buttons and the title share one enabled state. Example: isLoading true
            // gives false, which disables all four until the holder is set again or everything is
            // invalidated.
            this.yesButton.setEnabled(stateValueEnabledAndTrue3);
            this.noButton.setEnabled(stateValueEnabledAndTrue3);
            this.resetButton.setEnabled(stateValueEnabledAndTrue3);
            this.titleView.setEnabled(stateValueEnabledAndTrue3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Marks a header bit; executeBindingsOn below applies it in the same pass.
            this.headerBinding.setVisible(stateValueEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.headerBinding.setHint(stateValueLabel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on full invalidation, since the listener never changes.
            this.titleView.setOnClickListener(clickListener);
        }
        // Runs on every pass, so changes the header got from its own setters or invalidateAll are
        // applied.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.ui.timepicker.TimePickerHolder stateHolder = this.actionHandler;


        boolean stateHolderJavaLangObjectNull = false;


        // A null action handler makes the tap do nothing.
        stateHolderJavaLangObjectNull = (stateHolder) != (null);
        if (stateHolderJavaLangObjectNull) {


            stateHolder.showTimePicker();
        }
    }
}

/*
 * Binds a form page layout to a TextViewWidgetViewModel. Five LiveData values and five plain
 * has-checks from the view model feed an included header binding, four container visibilities and
 * two delegates on the HTML content list. Setting the view model or invalidating sets a bit that
 * every mask contains, so all LiveData are fetched and observed again. A change to one LiveData
 * sets one low bit and refreshes only its header property. The header is executed at the end of
 * every pass, so values pushed into it show in that pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.formfields.HtmlContentListViewBindingsKt;
import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds2;
import app.textwidget.TextViewWidgetViewModel;
import com.evratia.android.formfields.html.HtmlContentListView;

public class HtmlFormPageBinding extends ListFormFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no id map, slots 0–6 are found by view tag and slot 7 through the include table.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 text value, 0x2 error message, 0x4 more-info enabled, 0x8 slot 3, 0x10 hint,
     * 0x20 actions running, 0x40 setViewModel, 0x80 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HtmlFormPageBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0–6 are views and 7 is the included header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HtmlFormPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0–5, matching the cases in onFieldChange. The view fields,
        // headerBinding and mViewModel are declared in ListFormFieldBinding.
        super(bindingComponent, root, 6, (HeaderDescriptionBinding) bindings[7], (LinearLayout) bindings[6], (HtmlContentListView) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[0]);
        // Makes the header a child so its rebind requests go through this binding.
        this.setContainedBinding(this.headerBinding);
        this.questionContainer.setTag(null);
        this.contentList.setTag(null);
        this.optionsContainer.setTag(null);
        this.errorContainer.setTag(null);
        this.hintContainer.setTag(null);
        this.hintText.setTag(null);
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every mask in executeBindings, so the first pass after
            // construction fills everything.
            mDirtyFlags = 128L;
        }
        // The header is invalidated too, so it rewrites all its views when executed at the end of
        // this binding's pass.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    protected boolean onFieldChange(final int id, final Object obj, final int fieldId) {
        // Slot ids: 0 text value, 1 error message, 2 more-info enabled, 4 hint, 5 actions running,
        // 3 a HeaderDescriptionBinding.
        switch (id) {
            case 3:
                return this.onChangeHeaderViewModel((HeaderDescriptionBinding) obj, fieldId);
            case 0:
                return this.onChangeViewModelLabel((LiveData<String>) obj, fieldId);
            case 1:
                return this.onChangeViewModelSecondary((LiveData<String>) obj, fieldId);
            case 2:
                return this.onChangeViewModelVisible((LiveData<Boolean>) obj, fieldId);
            case 4:
                return this.onChangeViewModelTitle((LiveData<String>) obj, fieldId);
            case 5:
                return this.onChangeViewModelEnabled((LiveData<Boolean>) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final TextViewWidgetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask below, so a new view model re-reads every value and moves each
            // LiveData observer to the new object.
            mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TextViewWidgetViewModel) variable);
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
        final TextViewWidgetViewModel textViewWidgetViewModel = this.mViewModel;
        // These defaults stay when the view model is null: every has-check is false, so every
        // container is hidden and the header gets required false.
        boolean requiredValue = false;
        int plainTextsVisibility = 0;
        int captionsVisibility = 0;
        int moreInfoVisibility = 0;
        int sourceLinksVisibility = 0;
        String labelValue = null;
        String subtitleValue = null;
        Boolean visibleValue = null;
        String titleValue = null;
        Boolean enabledValue = null;
        // 0xF7 is every low bit except 0x8, so a slot-3 change alone fetches nothing and only
        // re-executes the header.
        if ((mDirtyFlags & 0xF7L) != 0L) {
            // The has-checks are plain calls, not LiveData, so they are re-read only on
            // setViewModel (0x40) or invalidateAll (0x80).
            if ((mDirtyFlags & 0xC0L) != 0L) {
                final boolean hasPlainTexts;
                final boolean hasCaptions;
                final boolean hasMoreInfo;
                final boolean hasSourceLinks;
                if (textViewWidgetViewModel != null) {
                    requiredValue = textViewWidgetViewModel.hasContent();
                    hasPlainTexts = textViewWidgetViewModel.hasPlainTexts();
                    hasCaptions = textViewWidgetViewModel.hasCaptions();
                    hasMoreInfo = textViewWidgetViewModel.hasMoreInfo();
                    hasSourceLinks = textViewWidgetViewModel.hasSourceLinks();
                } else {
                    requiredValue = false;
                    hasPlainTexts = false;
                    hasCaptions = false;
                    hasMoreInfo = false;
                    hasSourceLinks = false;
                }
                if ((mDirtyFlags & 0xC0L) != 0L) {
                    mDirtyFlags |= hasPlainTexts ? 0x2000L : 0x1000L;
                }
                if ((mDirtyFlags & 0xC0L) != 0L) {
                    mDirtyFlags |= hasCaptions ? 0x8000L : 0x4000L;
                }
                if ((mDirtyFlags & 0xC0L) != 0L) {
                    mDirtyFlags |= hasMoreInfo ? 0x800L : 0x400L;
                }
                if ((mDirtyFlags & 0xC0L) != 0L) {
                    mDirtyFlags |= hasSourceLinks ? 0x200L : 0x100L;
                }
                // 8 hides a container (gone) and 0 shows it. Example: hasCaptions true and
                // hasSourceLinks false give errorContainer 0, and 8 for both hintContainer and
                // hintText.
                plainTextsVisibility = hasPlainTexts ? 0 : 8;
                captionsVisibility = hasCaptions ? 0 : 8;
                moreInfoVisibility = hasMoreInfo ? 0 : 8;
                sourceLinksVisibility = hasSourceLinks ? 0 : 8;
            }
            if ((mDirtyFlags & 0xC1L) != 0L) {
                LiveData<String> labelData = null;
                if (textViewWidgetViewModel != null) {
                    labelData = textViewWidgetViewModel.getTextValue();
                }
                // Registering slot 0 drops the observer on the LiveData that was there; a null
                // LiveData just clears it, and labelValue stays null.
                this.updateLiveDataRegistration(0, labelData);
                if (labelData != null) {
                    labelValue = labelData.getValue();
                }
            }
            if ((mDirtyFlags & 0xC2L) != 0L) {
                LiveData<String> viewModelSecondaryPlainTextData = null;
                if (textViewWidgetViewModel != null) {
                    // The error message LiveData becomes the header subtitle.
                    viewModelSecondaryPlainTextData = textViewWidgetViewModel.getErrorMessage();
                }
                this.updateLiveDataRegistration(1, viewModelSecondaryPlainTextData);
                if (viewModelSecondaryPlainTextData != null) {
                    subtitleValue = viewModelSecondaryPlainTextData.getValue();
                }
            }
            if ((mDirtyFlags & 0xC4L) != 0L) {
                LiveData<Boolean> visibleData = null;
                if (textViewWidgetViewModel != null) {
                    // The more-info-enabled LiveData becomes the header's visible value.
                    visibleData = textViewWidgetViewModel.getMoreInfoEnabled();
                }
                this.updateLiveDataRegistration(2, visibleData);
                if (visibleData != null) {
                    visibleValue = visibleData.getValue();
                }
            }
            if ((mDirtyFlags & 0xD0L) != 0L) {
                LiveData<String> titleData = null;
                if (textViewWidgetViewModel != null) {
                    // getHint feeds the header's setTitle, while getTextValue above feeds its
                    // setHint.
                    titleData = textViewWidgetViewModel.getHint();
                }
                this.updateLiveDataRegistration(4, titleData);
                if (titleData != null) {
                    titleValue = titleData.getValue();
                }
            }
            if ((mDirtyFlags & 0xE0L) != 0L) {
                LiveData<Boolean> enabledData = null;
                if (textViewWidgetViewModel != null) {
                    // getActionsRunning feeds the header's setEnabled.
                    enabledData = textViewWidgetViewModel.getActionsRunning();
                }
                this.updateLiveDataRegistration(5, enabledData);
                if (enabledData != null) {
                    enabledValue = enabledData.getValue();
                }
            }
        }
        // Each header setter marks a header bit and schedules the header; executeBindingsOn at the
        // end applies them now.
        if ((mDirtyFlags & 0xC4L) != 0L) {
            this.headerBinding.setVisible(visibleValue);
        }
        // Example: the text-value LiveData emits and onChangeViewModelLabel sets 0x1. Only mask
        // 0xC1 matches, so the header hint is the only property updated.
        if ((mDirtyFlags & 0xC1L) != 0L) {
            this.headerBinding.setHint(labelValue);
        }
        if ((mDirtyFlags & 0xD0L) != 0L) {
            this.headerBinding.setTitle(titleValue);
        }
        if ((mDirtyFlags & 0xE0L) != 0L) {
            this.headerBinding.setEnabled(enabledValue);
        }
        if ((mDirtyFlags & 0xC2L) != 0L) {
            this.headerBinding.setSubtitle(subtitleValue);
        }
        // Everything here depends only on the has-checks and the view model reference, so it runs
        // only on 0x40 or 0x80.
        if ((mDirtyFlags & 0xC0L) != 0L) {
            this.headerBinding.setRequired(requiredValue);
            this.questionContainer.setVisibility(plainTextsVisibility);
            // Both delegates are rebound with the current view model, which may be null.
            HtmlContentListViewBindingsKt.bindResourceDelegate(this.contentList, textViewWidgetViewModel);
            HtmlContentListViewBindingsKt.bindActionButtonDelegate(this.contentList, textViewWidgetViewModel);
            this.optionsContainer.setVisibility(moreInfoVisibility);
            this.errorContainer.setVisibility(captionsVisibility);
            this.hintContainer.setVisibility(sourceLinksVisibility);
            // hintText follows hintContainer's visibility from hasSourceLinks.
            this.hintText.setVisibility(sourceLinksVisibility);
        }
        // Runs even when no mask matched, so changes from the header's own setters or invalidation
        // are applied too.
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

    private boolean onChangeHeaderViewModel(final HeaderDescriptionBinding headerViewModel, final int fieldId) {
        // Only BR._all marks the slot dirty; any other field id returns false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(final LiveData<String> viewModelTitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondary(final LiveData<String> viewModelSecondary, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(final LiveData<Boolean> viewModelEnabled, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(final LiveData<Boolean> viewModelVisible, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(final LiveData<String> viewModelLabel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {
        // Eight slots, with the ft_common_header_binding include at slot 7 nested in the root
        // layout at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"ft_common_header_binding"}, new int[]{7}, new int[]{
                LayoutIds2.ft_common_header_binding});
        sViewsWithIds = null;
    }
}

/*
 * Binds a text-input form field to a TextInputWidgetViewModel. Eight LiveData values are observed
 * in slots 0–4 and 6–8, slot 5 belongs to the included header binding, and isLoading, hasContent
 * and hasMoreInfo are read by direct calls. Triggers only set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, re-reads the sources whose masks match, and pushes title, hint,
 * subtitle, visibility, enabled and required values into the nested HeaderDescriptionBinding and
 * state into the edit text and container. It then executes the header in the same pass.
 * Invalidation, pending-binding checks and the lifecycle owner are forwarded to the header so the
 * two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evratia.android.formfields.html.HtmlContentListView;

import textinput.TextInputWidgetViewModel;
import app.res.resourceids.BR;
import app.res.resourceids.LayoutIds;
import app.res.resourceids.ViewId;

public class EditFormFieldBindingImpl extends EditFormFieldBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // There are five binding slots in all. The root (index 0) includes the header layout, and its
    // binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"ft_common_header_binding"},
        new int[] {3},
        new int[] {LayoutIds.HEADER});
    sViewsWithIds = new SparseIntArray();
    // The content list is located by its id into slot 4 and receives no bound values here.
    sViewsWithIds.put(ViewId.CONTENT_LIST, 4);
  }

  public EditFormFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EditFormFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Nine local field slots are reserved: 0–4 and 6–8 hold observed LiveData, and 5 is for the
    // header binding. In the mapped array, slot 1 is the edit text, 2 the container and 4 the
    // content list.
    super(bindingComponent, root, 9
        , (HeaderDescriptionBinding) bindings[3]
        , (AppCompatEditText) bindings[1]
        , (HtmlContentListView) bindings[4]
        , (LinearLayout) bindings[2]
        );
    // Links the header as a child binding, so a rebind that the header requests is scheduled
    // through this binding.
    setContainedBinding(this.headerBinding);
    this.editText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 is the full-invalidation bit and lies inside every mask in executeBindings. The
        // next pass therefore re-reads every source, and the header is invalidated as well.
        mDirtyFlags = 1024;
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
    // Pending work in the header also counts, because the header is executed from this binding's
    // executeBindings.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(TextInputWidgetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x200 sits beside 0x400 in every mask, so a new view model causes the same full re-read,
      // except that the header is not invalidated.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData registrations only observe once an owner is set, and the header receives the same
    // owner as this binding.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateLiveDataRegistration calls in executeBindings: 0 getHint, 1
    // getEnabled, 2 getText, 3 getErrorMessage, 4 getMoreInfoEnabled, 6 getTextValue, 7
    // getActionsRunning, 8 getLabel. Each handler below sets bit 1 << slot, for example slot 6
    // sets 0x40.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelValue((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelError((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelDescription((LiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeHeaderBinding((HeaderDescriptionBinding) object, fieldId);
      case 6 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
      case 7 :
        return onChangeViewModelRequired((LiveData<Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelHint((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelValue(LiveData<String> ViewModelValue, int fieldId) {
    // Only the whole-object change id marks the bit and reports a change. Any other id returns
    // false.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelError(LiveData<String> ViewModelError, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderBinding(HeaderDescriptionBinding HeaderBinding, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRequired(LiveData<Boolean> ViewModelRequired, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHint(LiveData<String> ViewModelHint, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TextInputWidgetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelHintValue = null;
    java.lang.String viewModelLabelValue = null;
    java.lang.Boolean viewModelEnabledValue = null;
    java.lang.Boolean viewModelVisibleValue = null;
    java.lang.String viewModelDescriptionValue = null;
    java.lang.Boolean viewModelRequiredValue = null;
    java.lang.String viewModelTitleValue = null;
    int viewModelEnabledStateViewGone = 0;
    boolean viewModelEnabledState = false;
    boolean viewModelIsLoading = false;
    boolean viewModelHasMoreInfo = false;
    boolean viewModelHasContent = false;
    java.lang.String viewModelErrorValue = null;
    TextInputWidgetViewModel viewModel = mViewModel;

    // 0x7df covers every LiveData bit except slot 5's 0x20, plus 0x200 and 0x400. When none of
    // these is set, no source is read.
    if ((dirtyFlags & 0x7dfL) != 0) {


      // isLoading, hasContent and hasMoreInfo are plain calls, not LiveData, so they are refreshed
      // only by a new view model or invalidateAll (0x600). A LiveData change alone leaves the edit
      // text's enabled state, the container's visibility and the required flag as they were.
      if ((dirtyFlags & 0x600L) != 0) {
          // With no view model, all three stay false, so the edit text ends up enabled, the
          // container GONE and required false.
          if (viewModel != null) {
              // read viewModel.isLoading
              viewModelIsLoading = viewModel.isLoading();
              // read viewModel.hasContent
              viewModelHasContent = viewModel.hasContent();
              // read viewModel.hasMoreInfo
              viewModelHasMoreInfo = viewModel.hasMoreInfo();
          }
        // These two bits go only into the local copy and record which hasMoreInfo branch was
        // taken; mDirtyFlags is not touched.
        if((dirtyFlags & 0x600L) != 0) {
          if(viewModelHasMoreInfo) {
                  dirtyFlags |= 0x1000L;
              }
              else {
                  dirtyFlags |= 0x800L;
              }
        }


        // read !viewModel.isLoading
        viewModelEnabledState = !viewModelIsLoading;
        // read viewModel.hasMoreInfo ? View.VISIBLE : View.GONE
        viewModelEnabledStateViewGone = (viewModelHasMoreInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      }
      // Mask 0x601 is the full and view-model bits plus slot 0. For example, when the getHint
      // LiveData emits, the flags are 0x1: this block and the setTitle block run, and the 0x600
      // block is skipped.
      if ((dirtyFlags & 0x601L) != 0) {
          androidx.lifecycle.LiveData<java.lang.String> viewModelHint = null;

          if (viewModel != null) {
              // read viewModel.hint
              viewModelHint = viewModel.getHint();
          }
          // Moves observer slot 0 to the current LiveData, or drops it when null, so later changes
          // arrive as onFieldChange with local field 0.
          updateLiveDataRegistration(0, viewModelHint);


          if (viewModelHint != null) {
              // read viewModel.hint.value
              viewModelHintValue = viewModelHint.getValue();
          }
      }
      if ((dirtyFlags & 0x602L) != 0) {
          androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;

          if (viewModel != null) {
              // read viewModel.enabled
              viewModelEnabled = viewModel.getEnabled();
          }
          updateLiveDataRegistration(1, viewModelEnabled);


          if (viewModelEnabled != null) {
              // read viewModel.enabled.value
              viewModelEnabledValue = viewModelEnabled.getValue();
          }
      }
      if ((dirtyFlags & 0x604L) != 0) {
          androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;

          if (viewModel != null) {
              // read viewModel.text
              viewModelText = viewModel.getText();
          }
          updateLiveDataRegistration(2, viewModelText);


          if (viewModelText != null) {
              // read viewModel.text.value
              viewModelDescriptionValue = viewModelText.getValue();
          }
      }
      if ((dirtyFlags & 0x608L) != 0) {
          androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;

          if (viewModel != null) {
              // read viewModel.subtitle
              viewModelSubtitle = viewModel.getErrorMessage();
          }
          updateLiveDataRegistration(3, viewModelSubtitle);


          if (viewModelSubtitle != null) {
              // read viewModel.subtitle.value
              viewModelErrorValue = viewModelSubtitle.getValue();
          }
      }
      if ((dirtyFlags & 0x610L) != 0) {
          androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMoreInfoEnabled = null;

          if (viewModel != null) {
              // read viewModel.moreInfoEnabled
              viewModelMoreInfoEnabled = viewModel.getMoreInfoEnabled();
          }
          updateLiveDataRegistration(4, viewModelMoreInfoEnabled);


          if (viewModelMoreInfoEnabled != null) {
              // read viewModel.moreInfoEnabled.value
              viewModelVisibleValue = viewModelMoreInfoEnabled.getValue();
          }
      }
      if ((dirtyFlags & 0x640L) != 0) {
          androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

          if (viewModel != null) {
              // read viewModel.title
              viewModelTitle = viewModel.getTextValue();
          }
          updateLiveDataRegistration(6, viewModelTitle);


          if (viewModelTitle != null) {
              // read viewModel.title.value
              viewModelTitleValue = viewModelTitle.getValue();
          }
      }
      if ((dirtyFlags & 0x680L) != 0) {
          androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledState1 = null;

          if (viewModel != null) {
              // read viewModel.enabledState
              viewModelEnabledState1 = viewModel.getActionsRunning();
          }
          updateLiveDataRegistration(7, viewModelEnabledState1);


          if (viewModelEnabledState1 != null) {
              // read viewModel.enabledState.value
              viewModelRequiredValue = viewModelEnabledState1.getValue();
          }
      }
      if ((dirtyFlags & 0x700L) != 0) {
          androidx.lifecycle.LiveData<java.lang.String> viewModelLabel = null;

          if (viewModel != null) {
              // read viewModel.label
              viewModelLabel = viewModel.getLabel();
          }
          updateLiveDataRegistration(8, viewModelLabel);


          if (viewModelLabel != null) {
              // read viewModel.label.value
              viewModelLabelValue = viewModelLabel.getValue();
          }
      }
    }
    // Header values are set before executeBindingsOn(headerBinding) at the end, so they are
    // applied in the same pass. Null values reach the header when the view model or its LiveData
    // is absent.
    if ((dirtyFlags & 0x610L) != 0) {

        this.headerBinding.setVisible(viewModelVisibleValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {

        this.headerBinding.setTitle(viewModelHintValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {

        this.headerBinding.setHint(viewModelTitleValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {

        this.headerBinding.setEnabled(viewModelRequiredValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {

        this.headerBinding.setSubtitle(viewModelErrorValue);
    }
    if ((dirtyFlags & 0x600L) != 0) {

        // Required comes from hasContent, the edit text's enabled state is the inverse of
        // isLoading, and the container is VISIBLE only when hasMoreInfo is true, otherwise GONE.
        this.headerBinding.setRequired(viewModelHasContent);
        this.editText.setEnabled(viewModelEnabledState);
        this.container.setVisibility(viewModelEnabledStateViewGone);
    }
    if ((dirtyFlags & 0x602L) != 0) {

        // Receives the Boolean from the slot 1 getEnabled LiveData, which is null when the view
        // model or the LiveData is missing.
        app.diary2.ViewBindings.applyNumericKeyboard(this.editText, viewModelEnabledValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelDescriptionValue);
    }
    if ((dirtyFlags & 0x700L) != 0) {

        this.editText.setHint(viewModelLabelValue);
    }
    // Runs the header's pending bindings now, after the setters above, so the header and the field
    // update together.
    executeBindingsOn(headerBinding);
  }
}

/*
 * Keeps the toolbarLoading views in sync with a TherapyViewerViewModel. It watches four LiveData
 * values (step, enabled, loadState and duration) and records which have changed as bits in
 * dirtyFlags. executeBindings then re-reads only those values and pushes them into the progress
 * bar, the action button and the loading view. Setting a view model marks all four for re-reading.
 * Bit 0x20 is a full refresh and the only state that attaches the click listener. Clicks reach
 * _internalCallbackOnClick, which asks the view model for the next lesson.
 */
package app.ui.summary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import callback.ClickHandler;
import content.action.TherapyViewerViewModel;
import support.BindingIds;
import support.ViewIds;
import ui.binding.ButtonBindingsKt;

public class ToolbarLoadingBindingImpl extends ToolbarLoadingBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids that carry no binding expression to slots 4 to 7 of the bindings array, after
   * the four bound views in slots 0 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.rootLayout, 4);
    sViewsWithIds.put(ViewIds.imageView, 5);
    sViewsWithIds.put(ViewIds.toolbar, 6);
    sViewsWithIds.put(ViewIds.fragmentContainer, 7);
  }

  /**
   * Root FrameLayout from slot 0; the base class has no field for it, so only this class keeps it.
   */
  private final FrameLayout frameLayout;

  /**
   * Built with this binding as its ClickHandler.Listener and source id 1, and attached to the
   * action button only on a full refresh.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Bits follow the flag mapping at the end of the class; the initial -1 is replaced by 0x20 when
   * the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ToolbarLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 8 view slots from the root, using sViewsWithIds for views
    // found by id; the private constructor then hands them out to fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolbarLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of LiveData slots this binding observes, one for each onFieldChange case
    // 0 to 3; array slots 0 to 3 are the views that have binding tags.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.evratia.android.core.ui.view.loading.LoadingView) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[7]
        , (android.widget.ProgressBar) bindings[1]
        , (AppCompatButton) bindings[2]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
        );
    // Clears the tags on the four bound views now that the references are held in fields.
    this.loadingView.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.progressBar.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ClickHandler(this, 1);
    // Schedules the first binding pass with only the full-refresh bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than adding a bit: 0x20 is part of every mask in
      // executeBindings, so on its own it forces every value to be read and applied again.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial full refresh, means executeBindings still has work to
      // do.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 step, 1
    // enabled, 2 loadState, 3 duration. An unknown slot is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeEnabled((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeSummary((LiveData<LoadingState>) object, fieldId);
      case 3 :
        return onChangeCount((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(LiveData<Integer> ViewModelstep, int fieldId) {
    // Only a whole-value change of the LiveData counts; any other fieldId leaves the flags alone
    // and returns false, so no rebind follows.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(LiveData<Boolean> ViewModelenabled, int fieldId) {
    // Same rule as onChangeProgress, marking bit 0x2 for enabled.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSummary(LiveData<LoadingState> ViewModelloadState, int fieldId) {
    // Same rule, marking bit 0x4 for loadState.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCount(LiveData<Integer> ViewModelduration, int fieldId) {
    // Same rule, marking bit 0x8 for duration.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable is known; any other id returns false, so the caller can tell
    // nothing was applied.
    if (BindingIds.viewModel != variableId) {
      return false;
    }
    // A value that is not a TherapyViewerViewModel throws ClassCastException here; null passes and
    // clears the view model.
    setViewModel((TherapyViewerViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(TherapyViewerViewModel Viewmodel) {
    this.mViewModel = Viewmodel;
    synchronized(this) {
      // Bit 0x10 is in the masks for all four LiveData reads, so a new view model, or null, makes
      // every value be fetched again.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    // Schedules executeBindings rather than running it at once.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change reported while this pass runs sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int ViewModelstepValueInt = 0;
    boolean ViewModelenabledValueBoolean = false;
    Integer ViewModeldurationGetValue = null;
    LoadingState ViewModelloadStateGetValue = null;
    TherapyViewerViewModel ViewModel = mViewModel;
    LiveData<Integer> ViewModelstep = null;
    LiveData<Boolean> ViewModelenabled = null;
    LiveData<LoadingState> ViewModelloadState = null;
    LiveData<Integer> ViewModelduration = null;

    // 0x3f covers every flag; when none is set, no LiveData is read or re-registered.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 combines step 0x1, view model 0x10 and full refresh 0x20. For example, a new step
        // value alone sets 0x1, so only this block and setProgress run, while the 0x32, 0x34 and
        // 0x38 checks all miss.
        if ((dirtyFlags & 0x31L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.step
                    ViewModelstep = ViewModel.getStep();
                }
                // Moves observation in slot 0 to the current step LiveData, or clears it when
                // there is no view model; later changes arrive as onFieldChange case 0.
                updateLiveDataRegistration(0, ViewModelstep);

                // a missing value unboxes to 0
                ViewModelstepValueInt = ViewDataBinding.safeUnbox(ViewModelstep != null ? ViewModelstep.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.enabled
                    ViewModelenabled = ViewModel.getEnabled();
                }
                updateLiveDataRegistration(1, ViewModelenabled);

                // A missing enabled value unboxes to false, so the button stays disabled until a
                // value is set.
                ViewModelenabledValueBoolean = ViewDataBinding.safeUnbox(ViewModelenabled != null ? ViewModelenabled.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.loadState
                    ViewModelloadState = ViewModel.getLoadState();
                }
                // Re-registers slot 2 on the current loadState LiveData, or clears it if there is
                // none.
                updateLiveDataRegistration(2, ViewModelloadState);

                // A null LiveData or an unset value both leave the state null, and that null is
                // what applyState receives.
                if (ViewModelloadState != null) {
                    // read ViewModel.loadState.getValue()
                    ViewModelloadStateGetValue = ViewModelloadState.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.duration
                    ViewModelduration = ViewModel.getDuration();
                }
                updateLiveDataRegistration(3, ViewModelduration);

                // Duration likewise stays null when absent and is passed to setButtonText as null,
                // not as 0.
                if (ViewModelduration != null) {
                    // read ViewModel.duration.getValue()
                    ViewModeldurationGetValue = ViewModelduration.getValue();
                }
        }
    }
        // The view updates use the same masks as the reads, so each view is touched only when its
        // value was re-read in this pass.
        if ((dirtyFlags & 0x34L) != 0) {
            LoadingViewBinder.applyState(this.loadingView, ViewModelloadStateGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setProgress(ViewModelstepValueInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.actionButton.setEnabled(ViewModelenabledValueBoolean);
        }
        // Only a full refresh attaches the listener; setViewModel sets bit 0x10 alone, so the same
        // listener keeps serving each new view model, which it reads through mViewModel at click
        // time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ButtonBindingsKt.setButtonText(this.actionButton, ViewModeldurationGetValue);
        }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    TherapyViewerViewModel ViewModel = mViewModel;
    // ViewModel is not null
    boolean ViewModelJavaLangObjectNull = false;

    // sourceId is not checked because mCallback1 is the only listener; with no view model set, the
    // click does nothing.
    ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
      ViewModel.goToNextLesson();
    }
  }
  /* flag mapping
      flag 0 (0x1L): ViewModel.step
      flag 1 (0x2L): ViewModel.enabled
      flag 2 (0x4L): ViewModel.loadState
      flag 3 (0x8L): ViewModel.duration
      flag 4 (0x10L): ViewModel
      flag 5 (0x20L): null
    flag mapping end*/
}

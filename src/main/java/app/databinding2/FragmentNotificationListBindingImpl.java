/*
 * Binds a ReminderSettingsViewModel to the reminder settings layout. When they change, the two
 * LiveData slots, the notification-enabled flag and the time text, set dirty bits 0x1 and 0x2.
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears these bits,
 * re-reads only the values whose masks match, then sets the description and subtitle visibility,
 * the subtitle text and the switch state. A click on the root layout cancels time updates on the
 * current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dailyreminder.ui.ReminderSettingsViewModel;
import dailyreminder.ui.ReminderTextBinder;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.evratia.android.app.R;

import callback.ClickHandler;

public class FragmentNotificationListBindingImpl extends FragmentNotificationListBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener rootClickListener;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // allowRemindersTitle is found by id and lands in slot 4, the titleText field; the other views
    // are found by binding tag.
    sViewsWithIds.put(R.id.allowRemindersTitle, 4);
  }

  public FragmentNotificationListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentNotificationListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (SwitchCompat) bindings[3]
        );
    this.descriptionText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.reminderSwitch.setTag(null);
    setRootTag(root);
    // One listener for the root layout; its id goes unused because the click callback has a single
    // action.
    this.rootClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is in every mask below, so this one bit rereads and rebinds everything.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // In executeBindings slot 0 is registered with getNotificationEnabled and slot 1 with
    // getTimeToDisplay; any other slot returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeEnabledFlag((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSubtitle((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeEnabledFlag(LiveData<Boolean> ViewModelEnabledFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ReminderSettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // ORs 0x4, part of every read mask, so both LiveData are re-registered on the new model and
      // the switch state is read again from isInitiallyEnabled.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int id, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ReminderSettingsViewModel viewModel = this.viewModel;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click before setViewModel does nothing.
    if (viewModelJavaLangObjectNull) {
      // viewModel.cancelTimeUpdates()
      viewModel.cancelTimeUpdates();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variable id leaves this binding unchanged and returns false.
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((ReminderSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets changes that arrive during binding set
    // bits for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReminderSettingsViewModel viewModel = this.viewModel;
    int viewModelEnabledFlagVisibility = 0;
    java.lang.String viewModelSubtitleValue = null;
    boolean viewModelRemindersAllowed = false;

    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        LiveData<Boolean> viewModelEnabledFlag = null;
        if (viewModel != null) {
          viewModelEnabledFlag = viewModel.getNotificationEnabled();
        }
        updateLiveDataRegistration(0, viewModelEnabledFlag);
        // safeUnbox turns a missing model, a missing LiveData or a null value into false. The
        // description and subtitle then stay INVISIBLE, keeping their space in the layout, until
        // the flag is true.
        boolean enabledFlag = ViewDataBinding.safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
        if ((dirtyFlags & 0xdL) != 0) {
          dirtyFlags |= enabledFlag ? 0x20L : 0x10L;
        }
        viewModelEnabledFlagVisibility = enabledFlag ? View.VISIBLE : View.INVISIBLE;
      }

      // With mask 0xe, a time text change alone (0x2) re-reads and rebinds only the subtitle text,
      // not the visibility or the switch.
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData<String> viewModelSubtitle = null;
        if (viewModel != null) {
          viewModelSubtitle = viewModel.getTimeToDisplay();
        }
        updateLiveDataRegistration(1, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleValue = viewModelSubtitle.getValue();
        }
      }

      // isInitiallyEnabled is a plain getter, read only on a new view model or invalidateAll
      // (0xc). The switch does not follow later changes to it by itself.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        viewModelRemindersAllowed = viewModel.isInitiallyEnabled();
      }
    }

    if ((dirtyFlags & 0xdL) != 0) {
        this.descriptionText.setVisibility(viewModelEnabledFlagVisibility);
        this.subtitleText.setVisibility(viewModelEnabledFlagVisibility);
    }
    // Only invalidateAll sets 0x8, so the listener is attached once and reads the view model at
    // click time.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(this.rootClickListener);
    }
    // The time text reaches ReminderTextBinder even when null, as it is with no view model or no
    // value.
    if ((dirtyFlags & 0xeL) != 0) {
        ReminderTextBinder.bindReminderTime(this.subtitleText, viewModelSubtitleValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, viewModelRemindersAllowed);
    }
  }
}

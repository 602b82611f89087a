/*
 * Keeps the meal dialog's views in step with an AlnoRoMealModalViewModel. LiveData change
 * callbacks and setViewModel only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads just the values whose masks match, re-registers
 * observers on the LiveData it read, and pushes the values into the views through ViewBindings
 * adapters. Clicks on the four meal views arrive through ClickHandler instances carrying ids 1 to
 * 4 and go to the matching view model method.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.formfield.ViewBindings;
import app.alnoro.viewmodel.AlnoRoMealModalViewModel;
import app.alnoro.state.UiText;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.custom.ImageBottomLabelView;

import callback.ClickHandler;

/**
 * Binds AlnoRoMealModalViewModel to the meal dialog. Dirty bits 0x1 to 0x200 are LiveData
 * slots 0 to 9, 0x400 marks a new view model and 0x800 marks invalidateAll. Each read and each
 * bind is gated by the mask of the bits it depends on.
 */
public class DialogAlnoRoMealBindingImpl extends DialogAlnoRoMealBinding implements ClickHandler.Listener {
  /**
   * No included layouts, so mapBindings has nothing to descend into.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to binding slots for the two views found by id rather than by binding tag:
   * meal_select_group goes to slot 8 and save_button to slot 9.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Root view of the layout, taken from slot 0; beyond clearing its tag it gets no binding.
   */
  private final CoordinatorLayout rootLayout;

  /**
   * Fixed listeners created once in the constructor. Each forwards its id to
   * _internalCallbackOnClick, which reads the current viewModel at click time, so they never need
   * rebinding when the model changes.
   */
  private final View.OnClickListener firstMealClickListener;

  private final View.OnClickListener fourthMealClickListener;

  private final View.OnClickListener thirdMealClickListener;

  private final View.OnClickListener secondMealClickListener;

  /**
   * Starts with all bits set, so hasPendingBindings is true even before the constructor's
   * invalidateAll replaces the value with 0x800.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.meal_select_group, 8);
    sViewsWithIds.put(R.id.save_button, 9);
  }

  public DialogAlnoRoMealBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Walks the root view once and collects ten views into an array indexed by slot, using binding
    // tags or the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogAlnoRoMealBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Ten is the number of LiveData slots observed. The layout fixes the slot order: 5 is the
    // first meal view, 2 the second, 4 the third, 3 the fourth, 1 and 6 the labels, and 7 the time
    // picker.
    super(bindingComponent, root, 10
        , (ImageBottomLabelView) bindings[5]
        , (ImageBottomLabelView) bindings[2]
        , (ImageBottomLabelView) bindings[4]
        , (ImageBottomLabelView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (LinearLayout) bindings[8]
        , (Button) bindings[9]
        , (TimePicker) bindings[7]
        );
    // Clears the lookup tags that mapBindings matched on, now that the views are found.
    this.firstMealView.setTag(null);
    this.secondMealView.setTag(null);
    this.thirdMealView.setTag(null);
    this.fourthMealView.setTag(null);
    this.leftLabel.setTag(null);
    this.rightLabel.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timePicker.setTag(null);
    // Tags the root with this binding, so a later lookup on the same root returns it instead of
    // building another.
    setRootTag(root);
    // The numbers are the ids matched by the click switch below: 4 for the first meal, 2 for the
    // fourth, 3 for the third and 1 for the second.
    this.firstMealClickListener = new ClickHandler(this, 4);
    this.fourthMealClickListener = new ClickHandler(this, 2);
    this.thirdMealClickListener = new ClickHandler(this, 3);
    this.secondMealClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x800 is part of every mask in executeBindings, so this one bit
      // already selects every read and bind, and older bits would add nothing.
      dirtyFlags = 0x800L;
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
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot 0 is
    // the minute, 1 the hour, 2 and 4 the fourth and third meal selected flags, 3 the selection
    // text, 5 the meal image res, 6 and 7 the left and right labels, 8 and 9 the second and first
    // selected flags. Returning true makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTotal((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeIndex((LiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeEnabled((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeSelection((LiveData<UiText>) object, fieldId);
      case 4 :
        return onChangeEditable((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeCount((LiveData<Integer>) object, fieldId);
      case 6 :
        return onChangeSummaryData((LiveData<UiText>) object, fieldId);
      case 7 :
        return onChangeDetailData((LiveData<UiText>) object, fieldId);
      case 8 :
        return onChangeMealGroupVisible((LiveData<Boolean>) object, fieldId);
      case 9 :
        return onChangeSaveEnabled((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTotal(LiveData<Integer> ViewModelTotal, int fieldId) {
    // Only field id 0 marks the slot dirty. Bit 0x1 then re-reads the minute LiveData registered
    // in slot 0 and rebinds only the time picker's minute.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIndex(LiveData<Integer> ViewModelIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x8 falls in both label masks, so a selection change rebinds the left and the right label.
   */
  private boolean onChangeSelection(LiveData<UiText> ViewModelSelection, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEditable(LiveData<Boolean> ViewModelEditable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCount(LiveData<Integer> ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x40 re-reads both the left label text and the selection text, since bindMealLabel for the
   * left label takes both.
   */
  private boolean onChangeSummaryData(LiveData<UiText> ViewModelSummaryData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDetailData(LiveData<UiText> ViewModelDetailData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMealGroupVisible(LiveData<Boolean> ViewModelMealGroupVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSaveEnabled(LiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(AlnoRoMealModalViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // ORs 0x400 so pending LiveData bits survive. 0x400 is in every read mask, so the next pass
      // re-reads all values and moves each observer registration onto the new model's LiveData.
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int id, View view) {
    // Each case copies the field once and does nothing when no view model is set yet, so a click
    // before setViewModel is dropped.
    switch(id) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AlnoRoMealModalViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.onSecondMealClick()
          viewModel.onSecondMealClick();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AlnoRoMealModalViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.onFourthMealClick()
          viewModel.onFourthMealClick();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AlnoRoMealModalViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.onThirdMealClick()
          viewModel.onThirdMealClick();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AlnoRoMealModalViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.onFirstMealClick()
          viewModel.onFirstMealClick();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable belongs to this layout; any other id changes nothing and returns
    // false to say the variable was not set.
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((AlnoRoMealModalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a LiveData change that arrives while binding
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AlnoRoMealModalViewModel viewModel = this.viewModel;
    // These defaults apply when the view model or a LiveData is null. When a read block is skipped
    // its value goes unused, because the matching bind is gated by the same mask.
    int viewModelSecondMealLabel = 0;
    int viewModelSecondMealImageSize = 0;
    int viewModelFourthMealImageSize = 0;
    int viewModelFirstMealImageRes = 0;
    int viewModelFourthMealLabel = 0;
    int viewModelFirstMealLabel = 0;
    int viewModelThirdMealLabel = 0;
    int viewModelDefaultImageSize = 0;
    java.lang.Boolean viewModelFourthMealSelectedValue = null;
    UiText viewModelSelectionTextValue = null;
    java.lang.Boolean viewModelThirdMealSelectedValue = null;
    java.lang.Integer viewModelMealImageResValue = null;
    UiText viewModelLeftLabelTextValue = null;
    UiText viewModelRightLabelTextValue = null;
    java.lang.Boolean viewModelSecondMealSelectedValue = null;
    java.lang.Boolean viewModelFirstMealSelectedValue = null;
    java.lang.Integer viewModelHourValue = null;
    java.lang.Integer viewModelMinuteValue = null;

    if ((dirtyFlags & 0xfffL) != 0) {
      // 0xc01 combines 0x800, 0x400 and slot 0's bit. After setViewModel dirtyFlags holds 0x400,
      // so this block and every other one run. After a minute change alone it holds 0x1, so only
      // this block and the minute bind below run.
      if ((dirtyFlags & 0xc01L) != 0) {
        LiveData<Integer> viewModelMinute = null;
        if (viewModel != null) {
          viewModelMinute = viewModel.getMinute();
        }
        // Re-registering moves the observer from any previous LiveData onto this one, and a null
        // argument only drops the old observer, so clearing the view model stops updates from it.
        updateLiveDataRegistration(0, viewModelMinute);
        if (viewModelMinute != null) {
          viewModelMinuteValue = viewModelMinute.getValue();
        }
      }

      if ((dirtyFlags & 0xc02L) != 0) {
        LiveData<Integer> viewModelHour = null;
        if (viewModel != null) {
          viewModelHour = viewModel.getHour();
        }
        updateLiveDataRegistration(1, viewModelHour);
        if (viewModelHour != null) {
          viewModelHourValue = viewModelHour.getValue();
        }
      }

      // These getters return plain ints, not LiveData, so they are read only on a new view model
      // or on invalidateAll. Later changes to them reach the views only through another such
      // event.
      if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
        viewModelSecondMealLabel = viewModel.getSecondMealLabel();
        viewModelSecondMealImageSize = viewModel.getSecondMealImageSize();
        viewModelDefaultImageSize = viewModel.getDefaultImageSize();
        viewModelFourthMealImageSize = viewModel.getFourthMealImageSize();
        viewModelFirstMealImageRes = viewModel.getFirstMealImageRes();
        viewModelFourthMealLabel = viewModel.getFourthMealLabel();
        viewModelFirstMealLabel = viewModel.getFirstMealLabel();
        viewModelThirdMealLabel = viewModel.getThirdMealLabel();
      }

      if ((dirtyFlags & 0xc04L) != 0) {
        LiveData<Boolean> viewModelFourthMealSelected = null;
        if (viewModel != null) {
          viewModelFourthMealSelected = viewModel.getFourthMealSelected();
        }
        updateLiveDataRegistration(2, viewModelFourthMealSelected);
        if (viewModelFourthMealSelected != null) {
          viewModelFourthMealSelectedValue = viewModelFourthMealSelected.getValue();
        }
      }

      // 0xcc8 adds the label bits 0x40 and 0x80 to the selection bit 0x8, because both label binds
      // take the selection text. A left label change alone (0x40) re-reads the selection here and
      // the left label next, but not the right label.
      if ((dirtyFlags & 0xcc8L) != 0) {
        LiveData<UiText> viewModelSelectionText = null;
        if (viewModel != null) {
          viewModelSelectionText = viewModel.getSelectionText();
        }
        updateLiveDataRegistration(3, viewModelSelectionText);
        if (viewModelSelectionText != null) {
          viewModelSelectionTextValue = viewModelSelectionText.getValue();
        }
      }

      if ((dirtyFlags & 0xc10L) != 0) {
        LiveData<Boolean> viewModelThirdMealSelected = null;
        if (viewModel != null) {
          viewModelThirdMealSelected = viewModel.getThirdMealSelected();
        }
        updateLiveDataRegistration(4, viewModelThirdMealSelected);
        if (viewModelThirdMealSelected != null) {
          viewModelThirdMealSelectedValue = viewModelThirdMealSelected.getValue();
        }
      }

      if ((dirtyFlags & 0xc20L) != 0) {
        LiveData<Integer> viewModelMealImageRes = null;
        if (viewModel != null) {
          viewModelMealImageRes = viewModel.getMealImageRes();
        }
        updateLiveDataRegistration(5, viewModelMealImageRes);
        if (viewModelMealImageRes != null) {
          viewModelMealImageResValue = viewModelMealImageRes.getValue();
        }
      }

      if ((dirtyFlags & 0xc48L) != 0) {
        LiveData<UiText> viewModelLeftLabelText = null;
        if (viewModel != null) {
          viewModelLeftLabelText = viewModel.getLeftLabelText();
        }
        updateLiveDataRegistration(6, viewModelLeftLabelText);
        if (viewModelLeftLabelText != null) {
          viewModelLeftLabelTextValue = viewModelLeftLabelText.getValue();
        }
      }

      if ((dirtyFlags & 0xc88L) != 0) {
        LiveData<UiText> viewModelRightLabelText = null;
        if (viewModel != null) {
          viewModelRightLabelText = viewModel.getRightLabelText();
        }
        updateLiveDataRegistration(7, viewModelRightLabelText);
        if (viewModelRightLabelText != null) {
          viewModelRightLabelTextValue = viewModelRightLabelText.getValue();
        }
      }

      if ((dirtyFlags & 0xd00L) != 0) {
        LiveData<Boolean> viewModelSecondMealSelected = null;
        if (viewModel != null) {
          viewModelSecondMealSelected = viewModel.getSecondMealSelected();
        }
        updateLiveDataRegistration(8, viewModelSecondMealSelected);
        if (viewModelSecondMealSelected != null) {
          viewModelSecondMealSelectedValue = viewModelSecondMealSelected.getValue();
        }
      }

      if ((dirtyFlags & 0xe00L) != 0) {
        LiveData<Boolean> viewModelFirstMealSelected = null;
        if (viewModel != null) {
          viewModelFirstMealSelected = viewModel.getFirstMealSelected();
        }
        updateLiveDataRegistration(9, viewModelFirstMealSelected);
        if (viewModelFirstMealSelected != null) {
          viewModelFirstMealSelectedValue = viewModelFirstMealSelected.getValue();
        }
      }
    }

    // The first meal view takes its image from the plain getter, while the other three share the
    // mealImageRes LiveData bound further down. The first and third views both use the default
    // size.
    if ((dirtyFlags & 0xc00L) != 0) {
        ViewBindings.bindImageLabelSize(this.firstMealView, viewModelDefaultImageSize);
        ViewBindings.bindImageLabelId(this.firstMealView, viewModelFirstMealLabel);
        ViewBindings.bindImageLabelRes(this.firstMealView, viewModelFirstMealImageRes);
        ViewBindings.bindImageLabelSize(this.secondMealView, viewModelSecondMealImageSize);
        ViewBindings.bindImageLabelId(this.secondMealView, viewModelSecondMealLabel);
        ViewBindings.bindImageLabelSize(this.thirdMealView, viewModelDefaultImageSize);
        ViewBindings.bindImageLabelId(this.thirdMealView, viewModelThirdMealLabel);
        ViewBindings.bindImageLabelSize(this.fourthMealView, viewModelFourthMealImageSize);
        ViewBindings.bindImageLabelId(this.fourthMealView, viewModelFourthMealLabel);
    }
    if ((dirtyFlags & 0xe00L) != 0) {
        ViewBindings.bindImageLabelSelected(this.firstMealView, viewModelFirstMealSelectedValue);
    }
    // Only invalidateAll sets 0x800, so the listeners are attached once; they look up the view
    // model on each click and need no reattaching when it changes.
    if ((dirtyFlags & 0x800L) != 0) {
        this.firstMealView.setOnClickListener(this.firstMealClickListener);
        this.secondMealView.setOnClickListener(this.secondMealClickListener);
        this.thirdMealView.setOnClickListener(this.thirdMealClickListener);
        this.fourthMealView.setOnClickListener(this.fourthMealClickListener);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
        ViewBindings.bindImageLabelSelected(this.secondMealView, viewModelSecondMealSelectedValue);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
        ViewBindings.bindImageLabelRes(this.secondMealView, viewModelMealImageResValue);
        ViewBindings.bindImageLabelRes(this.thirdMealView, viewModelMealImageResValue);
        ViewBindings.bindImageLabelRes(this.fourthMealView, viewModelMealImageResValue);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
        ViewBindings.bindImageLabelSelected(this.thirdMealView, viewModelThirdMealSelectedValue);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
        ViewBindings.bindImageLabelSelected(this.fourthMealView, viewModelFourthMealSelectedValue);
    }
    // Both label binds read the same selection value, which the 0xcc8 block has refreshed whenever
    // either label's mask matches.
    if ((dirtyFlags & 0xc48L) != 0) {
        ViewBindings.bindMealLabel(this.leftLabel, viewModelLeftLabelTextValue, viewModelSelectionTextValue);
    }
    if ((dirtyFlags & 0xc88L) != 0) {
        ViewBindings.bindMealLabel(this.rightLabel, viewModelRightLabelTextValue, viewModelSelectionTextValue);
    }
    // Hour and minute bind separately, so a change to one leaves the picker's other field
    // untouched.
    if ((dirtyFlags & 0xc02L) != 0) {
        ViewBindings.bindTimePickerHour(this.timePicker, viewModelHourValue);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
        ViewBindings.bindTimePickerMinute(this.timePicker, viewModelMinuteValue);
    }
  }
}

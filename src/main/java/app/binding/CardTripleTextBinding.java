/*
 * Binds an EntryResultViewModel to a card that holds three text views and a ConstraintLayout
 * Group. The model supplies four LiveData values: two UiText values passed to
 * ViewBindings.bindTextOrHide, and two Booleans that set the visibility of the primary text and of
 * the group. A click on the card calls the model's onCardClick. Each LiveData is registered as a
 * local field, so a change in its value comes back through onFieldChange, sets that field's dirty
 * bit and triggers a rebind that touches only the views depending on that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.formfield.EntryResultViewModel;
import app.formfield.ViewBindings;
import app.res.resourceids.BR;
import app.alnoro.state.UiText;

public class CardTripleTextBinding extends AbstractTripleTextBinding implements ClickHandler.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final CardView card;

  @NonNull
  private final Group group;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits 1, 2, 4 and 8 mark changes in local fields 0 to 3, bit 16 marks a new model, and bit 32
   * marks a full refresh. Each view update tests a mask made of its own bit plus 16 and 32; for
   * example, 49 = 32 + 16 + 1 for the badge text.
   */
  private long mDirtyFlags = -1L;

  public CardTripleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the card, the group, then the three text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CardTripleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to badgeText, slot 2 to primaryText and slot 4 to subtitleText, matching the
    // base constructor's order. Four local fields leave room for the four LiveData registrations.
    super(bindingComponent, root, 4, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.group = (Group) bindings[1];
    this.group.setTag(null);
    this.primaryText.setTag(null);
    this.badgeText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 32;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // The local ids match the indexes given to updateLiveDataRegistration in executeBindings: 0 is
    // content text, 1 is content, 2 is result visible and 3 is field visible. Unknown ids return
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangePrimaryData((LiveData<UiText>) object, fieldId);
      case 1 :
        return onChangeSecondaryData((LiveData<UiText>) object, fieldId);
      case 2 :
        return onChangeIsVisible((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePrimaryData(LiveData<UiText> PrimaryData,
      int fieldId) {
    // Only a whole-object change marks the bit; returning true tells the base class that a rebind
    // is needed.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondaryData(LiveData<UiText> SecondaryData,
      int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIsVisible(LiveData<Boolean> IsVisible,
      int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIsLoading(LiveData<Boolean> IsLoading,
      int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable EntryResultViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 16 is part of every per-value mask, so a new model causes all four LiveData values to
      // be read and registered again.
      mDirtyFlags |= 16;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The model is read at click time; with no model, a click does nothing.
    final EntryResultViewModel model_ = mModel;
    boolean androidDatabindingAdapterViewbindingsClickListener__Null2 = (model_) != (null);
    if (androidDatabindingAdapterViewbindingsClickListener__Null2) {
      model_.onCardClick();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((EntryResultViewModel) variable);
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
    LiveData<UiText> androidxLifecycleLiveData__Null1 = null;
    UiText androidxLiveDataEXt__Null1 = null;
    LiveData<UiText> androidxLifecycleLiveData__Null3 = null;
    UiText androidxLiveDataEXt__Null2 = null;
    int groupVisibilityViewCONTEXTNull3 = 0;
    LiveData<Boolean> androidxLifecycleLiveData__Null5 = null;
    boolean androidDatabindingUtilTagBindings__Null2 = false;
    EntryResultViewModel androidDatabindingTagBindingsModel__Null1 = mModel;
    boolean androidDatabindingTagBindingsModel__Null3 = false;
    int androidDatabindingTagBindingsModel__Null4 = 0;
    LiveData<Boolean> androidDatabindingTagBindingsModel__Null6 = null;
    // 63 covers all six bits, so nothing is recomputed when the flags are empty.
    if ((dirtyFlags & 63) != 0) {
      if ((dirtyFlags & 49) != 0) {
        {
          androidxLifecycleLiveData__Null1 = (androidDatabindingTagBindingsModel__Null1 != null) ? androidDatabindingTagBindingsModel__Null1.getContentTextLiveData() : null;
          // Registration moves observation to this LiveData, or drops it when the model or the
          // LiveData is null, so that later value changes arrive as local field 0.
          updateLiveDataRegistration(0, androidxLifecycleLiveData__Null1);
          // A missing model, LiveData or value leaves the UiText null before it reaches
          // bindTextOrHide.
          androidxLiveDataEXt__Null1 = ((androidxLifecycleLiveData__Null1) != null) ? androidxLifecycleLiveData__Null1.getValue() : null;
        }
      }
      if ((dirtyFlags & 50) != 0) {
        {
          androidxLifecycleLiveData__Null3 = (androidDatabindingTagBindingsModel__Null1 != null) ? androidDatabindingTagBindingsModel__Null1.getContentLiveData() : null;
          updateLiveDataRegistration(1, androidxLifecycleLiveData__Null3);
          androidxLiveDataEXt__Null2 = ((androidxLifecycleLiveData__Null3) != null) ? androidxLifecycleLiveData__Null3.getValue() : null;
        }
      }
      if ((dirtyFlags & 52) != 0) {
        {
          androidxLifecycleLiveData__Null5 = (androidDatabindingTagBindingsModel__Null1 != null) ? androidDatabindingTagBindingsModel__Null1.getResultVisibleLiveData() : null;
          updateLiveDataRegistration(2, androidxLifecycleLiveData__Null5);
          // safeUnbox turns a null Boolean into false, so an absent value hides the primary text:
          // false gives 8 (View.GONE) and true gives 0 (View.VISIBLE).
          androidDatabindingTagBindingsModel__Null3 = ViewDataBinding.safeUnbox(((androidxLifecycleLiveData__Null5) != null) ? androidxLifecycleLiveData__Null5.getValue() : null);
        }
        if ((dirtyFlags & 52) != 0) {
          {
            dirtyFlags |= ((androidDatabindingTagBindingsModel__Null3) ? (512L) : (256L));
          }
        }
        if (!(androidDatabindingTagBindingsModel__Null3)) {
          androidDatabindingTagBindingsModel__Null4 = 8;
        }
        else {
          androidDatabindingTagBindingsModel__Null4 = 0;
        }
      }
      if ((dirtyFlags & 56) != 0) {
        {
          androidDatabindingTagBindingsModel__Null6 = (androidDatabindingTagBindingsModel__Null1 != null) ? androidDatabindingTagBindingsModel__Null1.getFieldVisibleLiveData() : null;
          updateLiveDataRegistration(3, androidDatabindingTagBindingsModel__Null6);
          // The value is negated before the choice below, so true from getFieldVisibleLiveData
          // hides the group (8), while false or null shows it (0).
          androidDatabindingUtilTagBindings__Null2 = !ViewDataBinding.safeUnbox(((androidDatabindingTagBindingsModel__Null6) != null) ? androidDatabindingTagBindingsModel__Null6.getValue() : null);
        }
        if ((dirtyFlags & 56) != 0) {
          {
            dirtyFlags |= ((androidDatabindingUtilTagBindings__Null2) ? (128L) : (64L));
          }
        }
        if (!(androidDatabindingUtilTagBindings__Null2)) {
          groupVisibilityViewCONTEXTNull3 = 8;
        }
        else {
          groupVisibilityViewCONTEXTNull3 = 0;
        }
      }
    }
    if ((dirtyFlags & 32) != 0) {
      {
        // The listener object never changes, so it is set only on a full refresh (bit 32).
        this.card.setOnClickListener(clickListener);
      }
    }
    if ((dirtyFlags & 56) != 0) {
      {
        // Example: after setModel only bit 16 is set, and 16 & 56 is nonzero, so the group's
        // visibility is applied here along with the three text views.
        this.group.setVisibility(groupVisibilityViewCONTEXTNull3);
      }
    }
    if ((dirtyFlags & 49) != 0) {
      {
        // Mask 49: runs when the content-text LiveData changes, when the model changes, or on a
        // full refresh.
        ViewBindings.bindTextOrHide(this.badgeText, androidxLiveDataEXt__Null1);
      }
    }
    if ((dirtyFlags & 52) != 0) {
      {
        this.primaryText.setVisibility(androidDatabindingTagBindingsModel__Null4);
      }
    }
    if ((dirtyFlags & 50) != 0) {
      {
        // Mask 50 ties the subtitle to local field 1 in the same way.
        ViewBindings.bindTextOrHide(this.subtitleText, androidxLiveDataEXt__Null2);
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the lock, so it reflects bits set by LiveData callbacks that have not been
      // bound yet.
      return this.mDirtyFlags != 0;
    }
  }
}

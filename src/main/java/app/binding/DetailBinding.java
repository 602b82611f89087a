/*
 * Resolves every view of the detail layout into the fields of AbstractDetailBinding and binds no
 * data. The static sViewsWithIds table gives each view id a slot number. mapBindings fills a
 * 34-slot array from that table, and the constructor casts each slot into the matching base-class
 * parameter. The dirty flag only records whether the empty binding pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.ViewId;

public class DetailBinding extends AbstractDetailBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  
  static {
    // Slot 0 is not listed here; the constructor reads the root ConstraintLayout from it. Slots 1
    // to 33 follow, and each number must match the index read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewId.actionGroup, 1);
    sViewsWithIds.put(ViewId.captionGroup, 2);
    sViewsWithIds.put(ViewId.spacer, 3);
    sViewsWithIds.put(ViewId.actionRow, 4);
    sViewsWithIds.put(ViewId.actionText, 5);
    sViewsWithIds.put(ViewId.titleRow, 6);
    sViewsWithIds.put(ViewId.titleText, 7);
    sViewsWithIds.put(ViewId.footerRow, 8);
    sViewsWithIds.put(ViewId.footerText, 9);
    sViewsWithIds.put(ViewId.captionRow, 10);
    sViewsWithIds.put(ViewId.captionText, 11);
    sViewsWithIds.put(ViewId.contentRow, 12);
    sViewsWithIds.put(ViewId.footnoteText, 13);
    sViewsWithIds.put(ViewId.guidelineStart, 14);
    sViewsWithIds.put(ViewId.guidelineEnd, 15);
    sViewsWithIds.put(ViewId.guidelineTop, 16);
    sViewsWithIds.put(ViewId.guidelineBottom, 17);
    sViewsWithIds.put(ViewId.footerIconOne, 18);
    sViewsWithIds.put(ViewId.footerIconTwo, 19);
    sViewsWithIds.put(ViewId.footerDivider, 20);
    sViewsWithIds.put(ViewId.footerSpacer, 21);
    sViewsWithIds.put(ViewId.badgeImage, 22);
    sViewsWithIds.put(ViewId.thumbImage, 23);
    sViewsWithIds.put(ViewId.divider, 24);
    sViewsWithIds.put(ViewId.separatorTwo, 25);
    sViewsWithIds.put(ViewId.iconImage, 26);
    sViewsWithIds.put(ViewId.separatorOne, 27);
    sViewsWithIds.put(ViewId.actionDivider, 28);
    sViewsWithIds.put(ViewId.avatarImage, 29);
    sViewsWithIds.put(ViewId.actionIcon, 30);
    sViewsWithIds.put(ViewId.avatarFrame, 31);
    sViewsWithIds.put(ViewId.badgeFrame, 32);
    sViewsWithIds.put(ViewId.contentBarrier, 33);
  }

  private long mDirtyFlags = -1L;

  public DetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 34 slots, for the root plus the 33 views listed above; adding a view needs a new
    // table entry, a larger count and a new argument in the constructor call.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type of the view in that slot; for example, ViewId.actionIcon is
    // registered as 30, and bindings[30] becomes actionIcon, the first view argument. A wrong slot
    // fails here with a ClassCastException, or silently swaps two views that share a type.
    super(bindingComponent, root, 0, (ImageView) bindings[30], (FrameLayout) bindings[31], (ImageView) bindings[29], (FrameLayout) bindings[32], (ImageView) bindings[22], (ImageView) bindings[23], (View) bindings[24], (TextView) bindings[7], (LinearLayout) bindings[6], (View) bindings[27], (View) bindings[25], (ImageView) bindings[26], (View) bindings[28], (TextView) bindings[5], (LinearLayout) bindings[4], (Group) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[20], (ImageView) bindings[18], (ImageView) bindings[19], (View) bindings[21], (TextView) bindings[9], (LinearLayout) bindings[8], (Guideline) bindings[14], (Guideline) bindings[15], (Guideline) bindings[16], (Guideline) bindings[17], (TextView) bindings[11], (LinearLayout) bindings[10], (Group) bindings[2], (TextView) bindings[13], (Barrier) bindings[33], (LinearLayout) bindings[12], (View) bindings[3]);
    // Only the root's tag is cleared; the other views are found through the id table.
    this.root.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 16 is the only bit ever set; no variable or field sets any other.
      mDirtyFlags = 16;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // No LiveData or observable is registered, so no change ever arrives.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Accepts every id and stores nothing, because the layout has no variables.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // After the first executeBindings this stays false until invalidateAll is called again.
      return this.mDirtyFlags != 0;
    }
  }
}

/*
 * Declares the base binding for the detail layout. It holds a final reference to each of its 34
 * views, one of them the ConstraintLayout root, so callers reach views directly instead of looking
 * them up by id. It has no bindable variables. A subclass resolves the views once and passes them
 * in through the constructor, and the static inflate methods create an instance from
 * LayoutId.detail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutId;

public abstract class AbstractDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * hiding this hides the whole action cluster at once.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout captionRow;

  /**
   * Another Group, used to show or hide the caption views together.
   */
  @NonNull
  public final Group captionGroup;

  /**
   * A Barrier positions itself at the furthest edge of the views it references, so constraints
   * attached to it follow whichever of them is largest.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout badgeFrame;

  /**
   * In DetailBinding this comes from mapping slot 0, the only view whose tag is cleared there.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView footerIconOne;

  @NonNull
  public final ImageView footerIconTwo;

  @NonNull
  public final View footerSpacer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footnoteText;

  /**
   * The four guidelines are invisible anchor lines that other views constrain against; they take
   * no part in drawing.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View spacer;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleRow;

  /**
   * The parameter order differs from the order in which the fields are declared. Several
   * parameters share a type (ImageView, View, LinearLayout, TextView, Guideline), so passing two
   * of them in swapped positions would still compile but would bind the wrong view to each field.
   */
  protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon, FrameLayout avatarFrame, ImageView avatarImage, FrameLayout badgeFrame,
      ImageView badgeImage, ImageView thumbImage, View divider, TextView titleText,
      LinearLayout titleRow, View separatorOne, View separatorTwo, ImageView iconImage,
      View actionDivider, TextView actionText, LinearLayout actionRow, Group actionGroup,
      ConstraintLayout root, View footerDivider, ImageView footerIconOne, ImageView footerIconTwo,
      View footerSpacer, TextView footerText, LinearLayout footerRow, Guideline guidelineStart,
      Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom,
      TextView captionText, LinearLayout captionRow, Group captionGroup, TextView footnoteText,
      Barrier contentBarrier, LinearLayout contentRow, View spacer) {
    // Zero local fields are passed from DetailBinding, because this layout observes no data.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.badgeImage = badgeImage;
    this.thumbImage = thumbImage;
    this.divider = divider;
    this.titleText = titleText;
    this.titleRow = titleRow;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.iconImage = iconImage;
    this.actionDivider = actionDivider;
    this.actionText = actionText;
    this.actionRow = actionRow;
    this.actionGroup = actionGroup;
    this.root = root;
    this.footerDivider = footerDivider;
    this.footerIconOne = footerIconOne;
    this.footerIconTwo = footerIconTwo;
    this.footerSpacer = footerSpacer;
    this.footerText = footerText;
    this.footerRow = footerRow;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.captionText = captionText;
    this.captionRow = captionRow;
    this.captionGroup = captionGroup;
    this.footnoteText = footnoteText;
    this.contentBarrier = contentBarrier;
    this.contentRow = contentRow;
    this.spacer = spacer;
  }

  @NonNull
  public static AbstractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is attached to the parent only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, LayoutId.detail, root, attachToRoot, component);
  }
}

/*
 * Holds the views of a layout framed by start and end guidelines: an icon plus value, unit, label,
 * caption and footer text. It also holds a SubscriptionViewModel field. Unlike the other bindings
 * it offers no inflate or bind factory, so instances come only from a subclass constructor, which
 * receives each view already found.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.SubscriptionViewModel;

public abstract class GuidelineLayoutBinding extends ViewDataBinding {
  public final Guideline startGuideline;

  public final AppCompatImageView iconImage;

  public final TextView valueText;

  public final TextView unitText;

  public final TextView labelText;

  public final Guideline endGuideline;

  public final TextView captionText;

  public final TextView footerText;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  protected SubscriptionViewModel viewModel;

  protected GuidelineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, AppCompatImageView iconImage, TextView valueText, TextView unitText,
      TextView labelText, Guideline endGuideline, TextView captionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.endGuideline = endGuideline;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(SubscriptionViewModel viewModel);

  public SubscriptionViewModel getViewModel() {
    return viewModel;
  }
}

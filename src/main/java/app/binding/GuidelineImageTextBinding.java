/*
 * Abstract binding base for a layout with a guideline, an icon and a label. It exposes those views
 * and a single String variable kept in mText; the concrete binding implements its setter.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineImageTextBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  /**
   * Holds the last text passed to setText, which the concrete binding writes into the label.
   */
  protected String mText;

  protected GuidelineImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }
}

/*
 * Holds a row's title text, icon and top and bottom divider views, with a MenuItemViewModel that
 * subclasses set through setViewModel and getViewModel returns. It has no inflate or bind factory
 * of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.MenuItemViewModel;

public abstract class ItemRowBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatImageView iconImage;

  public final View dividerTop;

  public final View dividerBottom;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  protected MenuItemViewModel viewModel;

  protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconImage, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public abstract void setViewModel(MenuItemViewModel viewModel);

  public MenuItemViewModel getViewModel() {
    return viewModel;
  }
}

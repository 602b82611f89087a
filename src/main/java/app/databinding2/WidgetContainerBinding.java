/*
 * Base binding for a layout whose one exposed view is a LinearLayout container, with a slot for an
 * EmotionEmptyListViewModel; getViewModel returns the protected field, and setViewModel is left to
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.EmotionEmptyListViewModel;

public abstract class WidgetContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected EmotionEmptyListViewModel viewModel;

  protected WidgetContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable EmotionEmptyListViewModel viewModel);

  @Nullable
  public EmotionEmptyListViewModel getViewModel() {
    return viewModel;
  }
}

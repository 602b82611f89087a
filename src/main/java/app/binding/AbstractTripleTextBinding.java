/*
 * Declares the base binding for a layout with three AppCompatTextViews driven by an
 * EntryResultViewModel. It stores the views and the current model, and leaves storing a new model
 * and refreshing the views to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.formfield.EntryResultViewModel;

public abstract class AbstractTripleTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Null until setModel runs; a subclass reads it both when binding and when a click arrives.
   */
  @Bindable
  protected EntryResultViewModel mModel;

  /**
   * The parameter order is badge, primary, subtitle; since all three share a type, a subclass must
   * pass each view in its matching position.
   */
  protected AbstractTripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView badgeText, AppCompatTextView primaryText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.primaryText = primaryText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(@Nullable EntryResultViewModel model);

  @Nullable
  public EntryResultViewModel getModel() {
    return mModel;
  }
}

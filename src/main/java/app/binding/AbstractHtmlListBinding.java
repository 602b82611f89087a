/*
 * Declares the base binding for a layout that pairs an HtmlContentListView and a RecyclerView with
 * four LinearLayout rows, bound to a MultiSelectPickerWidgetViewModel. The base class only holds
 * the views and the current model. A subclass stores a new model and turns it into view updates.
 * No inflate method is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.formfields.html.HtmlContentListView;

import app.picker.MultiSelectPickerWidgetViewModel;

public abstract class AbstractHtmlListBinding extends ViewDataBinding {
  @NonNull
  public final HtmlContentListView htmlView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Bindable so that a subclass's setModel can notify observers after assigning it; it is null
   * until a model is set.
   */
  @Bindable
  protected MultiSelectPickerWidgetViewModel mModel;

  /**
   * The row parameters run one, two, three, then the list, then row four, which does not follow
   * the field order; a caller must match positions, because all four rows share the LinearLayout
   * type.
   */
  protected AbstractHtmlListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HtmlContentListView htmlView, LinearLayout rowOne, LinearLayout rowTwo,
      LinearLayout rowThree, RecyclerView list, LinearLayout rowFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlView = htmlView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.list = list;
    this.rowFour = rowFour;
  }

  /**
   * Left to the subclass, which decides which dirty state a new model marks and when views
   * refresh.
   */
  public abstract void setModel(@Nullable MultiSelectPickerWidgetViewModel model);

  @Nullable
  public MultiSelectPickerWidgetViewModel getModel() {
    // Returns the last model stored, or null if none has been set.
    return mModel;
  }
}

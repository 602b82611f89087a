/*
 * Abstract binding base for a list-style form field. It exposes the included header's nested
 * binding, the question, options, error, hint and root containers, an HTML content list, a hint
 * text view and the current TextViewWidgetViewModel; the concrete binding implements the setter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evratia.android.formfields.html.HtmlContentListView;

import app.textwidget.TextViewWidgetViewModel;

public abstract class ListFormFieldBinding extends ViewDataBinding {
  /**
   * Nested binding of the included header. Header content is supplied through its six setters:
   * title, subtitle, required, visible, hint and enabled.
   */
  public final HeaderDescriptionBinding headerBinding;

  public final LinearLayout questionContainer;

  public final HtmlContentListView contentList;

  public final LinearLayout optionsContainer;

  public final LinearLayout errorContainer;

  public final LinearLayout hintContainer;

  public final TextView hintText;

  public final LinearLayout rootContainer;

  /**
   * Set through setViewModel and returned by getViewModel.
   */
  protected TextViewWidgetViewModel mViewModel;

  protected ListFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderDescriptionBinding headerBinding, LinearLayout questionContainer,
      HtmlContentListView contentList, LinearLayout optionsContainer, LinearLayout errorContainer,
      LinearLayout hintContainer, TextView hintText, LinearLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.questionContainer = questionContainer;
    this.contentList = contentList;
    this.optionsContainer = optionsContainer;
    this.errorContainer = errorContainer;
    this.hintContainer = hintContainer;
    this.hintText = hintText;
    this.rootContainer = rootContainer;
  }

  public abstract void setViewModel(TextViewWidgetViewModel viewModel);

  public TextViewWidgetViewModel getViewModel() {
    return mViewModel;
  }
}

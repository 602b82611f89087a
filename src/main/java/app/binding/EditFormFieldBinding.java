/*
 * Abstract base for a text-input form-field layout. It exposes the included header's nested
 * binding, the edit text, an HTML content list, a container and the current
 * TextInputWidgetViewModel; the concrete binding implements the setter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.formfields.html.HtmlContentListView;

import textinput.TextInputWidgetViewModel;

public abstract class EditFormFieldBinding extends ViewDataBinding {
  /**
   * Nested binding of the included header layout. The concrete binding pushes header values into
   * it and executes it in the same pass as its own bindings.
   */
  public final HeaderDescriptionBinding headerBinding;

  public final AppCompatEditText editText;

  public final HtmlContentListView contentList;

  public final LinearLayout container;

  protected TextInputWidgetViewModel mViewModel;

  protected EditFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderDescriptionBinding headerBinding, AppCompatEditText editText,
      HtmlContentListView contentList, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.editText = editText;
    this.contentList = contentList;
    this.container = container;
  }

  public abstract void setViewModel(TextInputWidgetViewModel viewModel);

  public TextInputWidgetViewModel getViewModel() {
    return mViewModel;
  }
}

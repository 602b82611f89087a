/*
 * Abstract binding base for a form-field header. It exposes the hint, description and header views
 * with their containers, plus six plain variables: title, subtitle, required, visible, hint and
 * enabled. The concrete binding implements the setters, and the getters return the protected
 * fields. EditFormFieldBindingImpl fills these from its view model before executing this binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evratia.android.formfields.view.DescriptionTextView;
import com.evratia.android.formfields.view.HeaderTextView;

public abstract class HeaderDescriptionBinding extends ViewDataBinding {
  public final TextView hintText;

  public final DescriptionTextView descriptionView;

  public final LinearLayout descriptionContainer;

  public final HeaderTextView headerView;

  public final LinearLayout headerContainer;

  protected String mTitle;

  protected String mSubtitle;

  /**
   * The Booleans are boxed and may be null. EditFormFieldBindingImpl passes null for visible and
   * enabled when its view model or the LiveData is missing, while required always comes from a
   * primitive.
   */
  protected Boolean mRequired;

  protected Boolean mVisible;

  protected String mHint;

  protected Boolean mEnabled;

  protected HeaderDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, DescriptionTextView descriptionView, LinearLayout descriptionContainer,
      HeaderTextView headerView, LinearLayout headerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.descriptionView = descriptionView;
    this.descriptionContainer = descriptionContainer;
    this.headerView = headerView;
    this.headerContainer = headerContainer;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(String subtitle);

  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setRequired(Boolean required);

  public Boolean getRequired() {
    return mRequired;
  }

  public abstract void setVisible(Boolean visible);

  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setHint(String hint);

  public String getHint() {
    return mHint;
  }

  public abstract void setEnabled(Boolean enabled);

  public Boolean getEnabled() {
    return mEnabled;
  }
}

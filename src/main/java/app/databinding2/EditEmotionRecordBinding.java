/*
 * Declares the view fields and the view-model slot for the fragment_edit_emotion_record layout.
 * Its static bind helpers attach such a binding to an already inflated view. setViewModel and the
 * binding logic are left to subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.emotions.edit.EditEmotionsViewModel;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class EditEmotionRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Read back through getViewModel; setViewModel is abstract here.
   */
  protected EditEmotionsViewModel viewModel;

  protected EditEmotionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, RecyclerView list, AppCompatTextView addButton,
      LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.addButton = addButton;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable EditEmotionsViewModel viewModel);

  @Nullable
  public EditEmotionsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static EditEmotionRecordBinding bind(@NonNull View root) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditEmotionRecordBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast holds only if the root came from fragment_edit_emotion_record, the layout id passed
    // to ViewDataBinding.bind.
    return (EditEmotionRecordBinding) ViewDataBinding.bind(component, root,
        R.layout.fragment_edit_emotion_record);
  }
}

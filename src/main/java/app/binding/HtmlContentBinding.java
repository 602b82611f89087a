/*
 * Base for a layout with a title view and an HTML content list. It holds two bound variables:
 * contentViewModel of type DatePickerBinder and listViewModel of type DatePickerViewModel.
 * Subclasses implement the setters that fill these protected fields, and the getters read them
 * back.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.datepicker.DatePickerBinder;
import app.datepicker.DatePickerViewModel;
import com.evratia.android.formfields.html.HtmlContentListView;

public abstract class HtmlContentBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final HtmlContentListView contentList;

    protected DatePickerBinder contentViewModel;

    protected DatePickerViewModel listViewModel;

    /**
     * localFieldCount is the number of observable slots that the subclass registers.
     */
    protected HtmlContentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, HtmlContentListView contentList) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentList = contentList;
    }

    public abstract void setContentViewModel(@Nullable final DatePickerBinder contentViewModel);

    @Nullable
    public DatePickerBinder getContentViewModel() {
        return contentViewModel;
    }

    public abstract void setListViewModel(@Nullable final DatePickerViewModel listViewModel);

    @Nullable
    public DatePickerViewModel getListViewModel() {
        return listViewModel;
    }
}

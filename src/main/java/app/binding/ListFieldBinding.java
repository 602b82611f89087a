/*
 * Abstract base for the single-select list field binding. It holds the content layout, included
 * header binding, HTML content list, radio group and root constraint layout, together with the
 * current view model. Subclasses implement setViewModel to store the model and schedule a rebind;
 * getViewModel returns whatever was last stored.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.singleselect.SingleSelectPickerWidgetViewModel;

import com.evratia.android.formfields.html.HtmlContentListView;

public abstract class ListFieldBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final HeaderDescriptionBinding headerBinding;
    public final HtmlContentListView htmlContentList;
    public final RadioGroup optionGroup;
    public final ConstraintLayout rootConstraint;
    /**
     * Written by the subclass's setViewModel and read in its executeBindings.
     */
    protected SingleSelectPickerWidgetViewModel viewModel;

    protected ListFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout, HeaderDescriptionBinding headerBinding
            , HtmlContentListView htmlContentList, RadioGroup optionGroup
            , ConstraintLayout rootConstraint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.htmlContentList = htmlContentList;
        this.optionGroup = optionGroup;
        this.rootConstraint = rootConstraint;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind rather than updating
     * views at once.
     */
    public abstract void setViewModel(SingleSelectPickerWidgetViewModel viewModel);

    public SingleSelectPickerWidgetViewModel getViewModel() {
        return viewModel;
    }
}

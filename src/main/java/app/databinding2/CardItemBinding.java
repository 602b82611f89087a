/*
 * Base binding for a result card: it exposes the card, icon and title as final fields and keeps
 * the ResultViewModel in mViewModel for the subclass's setViewModel to fill. getViewModel returns
 * that field, which is null until it is set.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ResultViewModel;

public abstract class CardItemBinding extends ViewDataBinding {

    public final CardView card;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    protected ResultViewModel mViewModel;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView card, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

    public abstract void setViewModel(ResultViewModel viewModel);

    public ResultViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Abstract view holder for a card layout that keeps the card, a title text, an icon image, an
 * action text and a bindable ActivitySummaryViewModel. The constructor only stores the view
 * references passed by a concrete subclass. That subclass also decides in setViewModel how the
 * view model reaches those views, and getViewModel returns the stored field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ActivitySummaryViewModel;

public abstract class CardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView actionText;

    @Bindable
    protected ActivitySummaryViewModel viewModel;

    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card, AppCompatTextView titleText, AppCompatImageView iconImage,
        AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionText = actionText;
    }

    public abstract void setViewModel(
        @Nullable ActivitySummaryViewModel viewModel);

    @Nullable
    public ActivitySummaryViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Gives direct access to two cards with their icons, plus a title and a subtitle. It declares the
 * ResourceViewModel that subclasses store in mViewModel through setViewModel; getViewModel returns
 * null until then.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ResourceViewModel;

public abstract class TherapyCardsBinding extends ViewDataBinding {

    public final CardView firstCard;
    public final AppCompatImageView firstIcon;
    public final CardView secondCard;
    public final AppCompatImageView secondIcon;
    protected ResourceViewModel mViewModel;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Each argument is assigned by name, and the parameter order (firstCard, titleText, firstIcon,
     * ...) differs from the field order, so subclasses must pass views in exactly this sequence.
     */
    protected TherapyCardsBinding(Object bindingComponent, View root, int localFieldCount,
        CardView firstCard, AppCompatTextView titleText, AppCompatImageView firstIcon,
        CardView secondCard, AppCompatImageView secondIcon, AppCompatTextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.firstIcon = firstIcon;
        this.secondCard = secondCard;
        this.secondIcon = secondIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ResourceViewModel ViewModel);

    public ResourceViewModel getViewModel() {
        return mViewModel;
    }
}

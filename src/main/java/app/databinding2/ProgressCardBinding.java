/*
 * Abstract data binding for a CardView holding an icon, a title, a ProgressBar, a subtitle and a
 * status text, paired with a TherapySessionViewModel variable. It has no inflate or bind factory,
 * so instances come only from a concrete subclass. That subclass must also store the view model in
 * setViewModel for getViewModel to return it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.TherapySessionViewModel;

public abstract class ProgressCardBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView card;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;

    // variables
    protected TherapySessionViewModel viewModel;

    protected ProgressCardBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView card
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView titleText
        , ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView statusText
        ) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register; the view fields are then set once and, being final, never change.
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.icon = icon;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }
    public abstract void setViewModel(TherapySessionViewModel viewModel);

    public TherapySessionViewModel getViewModel() {
        return viewModel;
    }

}

/*
 * Abstract view holder for a journal entry detail layout, plus a bindable JournalEntryViewModel.
 * It keeps sixteen views: texts for title, subtitle, amount, unit, detail, date, time, note, mood
 * and tag; a label; an action button; and the container, overlay and content layouts. The
 * constructor only stores the references a concrete subclass passes in, in parameter order. The
 * subclass's setViewModel decides how the view model reaches them, and getViewModel returns the
 * stored field.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.JournalEntryViewModel;

public abstract class SummaryDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView moodText;

    @NonNull
    public final TextView tagText;

    @Bindable
    protected JournalEntryViewModel viewModel;

    /**
     * Parameter order must match the subclass's call exactly. Most parameters share the TextView
     * type, so a swapped pair would still compile while binding the wrong views.
     */
    protected SummaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, LinearLayout container, TextView label,
        FrameLayout loadingOverlay, ConstraintLayout contentLayout, FrameLayout overlayFrame,
        TextView amountText, TextView unitText, TextView detailText, Button actionButton,
        TextView dateText, TextView timeText, TextView noteText, TextView moodText,
        TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.label = label;
        this.loadingOverlay = loadingOverlay;
        this.contentLayout = contentLayout;
        this.overlayFrame = overlayFrame;
        this.amountText = amountText;
        this.unitText = unitText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteText = noteText;
        this.moodText = moodText;
        this.tagText = tagText;
    }

    public abstract void setViewModel(
        @Nullable JournalEntryViewModel viewModel);

    @Nullable
    public JournalEntryViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Abstract binding over a seek bar, its value text and the minimum and maximum legend labels,
 * carrying a ProgressViewModel that a subclass sets.
 */
package app.databinding2;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProgressViewModel;

/**
 * Views of view_percent_slider_item: the seek bar, its value text and the two legend labels.
 */
public abstract class SeekBarLayoutBinding extends ViewDataBinding {
    /**
     * The four view references are final, assigned once by the constructor.
     */
    public final AppCompatTextView percentSliderLegendMax;
    public final AppCompatTextView percentSliderLegendMin;
    public final SeekBar seekBar;
    public final AppCompatTextView valueText;

    /**
     * Null until setViewModel stores a model; getViewModel returns it as stored.
     */
    @Nullable
    protected ProgressViewModel viewModel;

    protected SeekBarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView percentSliderLegendMax, AppCompatTextView percentSliderLegendMin,
        SeekBar seekBar, AppCompatTextView valueText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.percentSliderLegendMax = percentSliderLegendMax;
        this.percentSliderLegendMin = percentSliderLegendMin;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable ProgressViewModel viewModel);

    @Nullable
    public ProgressViewModel getViewModel() {
        return viewModel;
    }
}

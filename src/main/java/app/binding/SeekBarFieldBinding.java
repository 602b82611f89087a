/*
 * Abstract base binding for a slider field. It holds an HTML content list, seek bar, min and max
 * labels, a barrier, a RecyclerView and an included header binding, together with the current
 * SliderViewModel. Subclasses implement setViewModel; getViewModel returns the last stored model.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.slider.SliderViewModel;

import com.evratia.android.formfields.html.HtmlContentListView;

public abstract class SeekBarFieldBinding extends ViewDataBinding {
    public final HtmlContentListView htmlContentList;
    public final SeekBar seekBar;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final Barrier barrier;
    public final RecyclerView recyclerView;
    public final HeaderDescriptionBinding headerBinding;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel.
     */
    protected SliderViewModel viewModel;

    protected SeekBarFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HtmlContentListView htmlContentList, SeekBar seekBar, TextView minLabel
            , TextView maxLabel, Barrier barrier, RecyclerView recyclerView
            , HeaderDescriptionBinding headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlContentList = htmlContentList;
        this.seekBar = seekBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.barrier = barrier;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }

    /**
     * Implementations are expected to store the model and request a rebind.
     */
    public abstract void setViewModel(SliderViewModel viewModel);

    public SliderViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Abstract binding that exposes a seek bar and four text views, with one bindable variable: a
 * selector view model named playbackState. Subclasses implement setPlaybackState. The getter
 * returns the last model stored, or null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.form.SelectorViewModel;

public abstract class SeekBarControlBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final AppCompatTextView labelStart;
    @NonNull
    public final AppCompatTextView labelEnd;
    @NonNull
    public final AppCompatTextView valueStart;
    @NonNull
    public final AppCompatTextView valueEnd;
    /**
     * SeekBarControlBindingImpl reads this field in executeBindings and pulls five LiveData values
     * from it to fill the views above.
     */
    @Bindable
    protected SelectorViewModel playbackState;

    protected SeekBarControlBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar, AppCompatTextView labelStart, AppCompatTextView labelEnd, AppCompatTextView valueStart, AppCompatTextView valueEnd) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.valueStart = valueStart;
        this.valueEnd = valueEnd;
    }

    public abstract void setPlaybackState(@Nullable SelectorViewModel playbackState);

    @Nullable
    public SelectorViewModel getPlaybackState() {
        return playbackState;
    }
    
}

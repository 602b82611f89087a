/*
 * Binds a LessonViewModel to the lesson card. setVariable or setViewModel stores the model and
 * requests a rebind. executeBindings then reads its five LiveData values and registers each under
 * local field ids 0 to 4, so that a later value change comes back through onFieldChange as a dirty
 * bit. The click listener is attached only on a full invalidation, and a click calls startLesson
 * on whichever model is held at that moment.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.alnoro.state.UiText;
import app.databinding2.LessonCardBinding;
import app.res.resourceids.BR;
import app.viewmodel4.LessonViewModel;
import callback.ClickHandler;
import widget.LessonCardBindings;

/**
 * Binds the lesson's title, subtitle, icon (greyed while dimmed) and background colour to the card,
 * whose click sends the view model's lesson action (startLesson).
 */
public class WidgetLessonCardBindingImpl extends LessonCardBinding implements ClickHandler.Listener {

    // flags 0-4 (0x1L-0x10L): viewModel.title, subtitle, icon, dimmed, backgroundColor;
    // flag 5 (0x20L): viewModel, flag 6 (0x40L): invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout content;
    private final AppCompatImageView icon;
    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final View.OnClickListener callback;

    public WidgetLessonCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, found by tag since there is no id map: root at 0, then content, icon, title
        // and subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private WidgetLessonCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one for each LiveData observed in executeBindings.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        content = (ConstraintLayout) bindings[1];
        icon = (AppCompatImageView) bindings[2];
        title = (AppCompatTextView) bindings[3];
        subtitle = (AppCompatTextView) bindings[4];
        content.setTag(null);
        icon.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        // Built once, with source id 1; the click path reads mViewModel at click time, so a later
        // setViewModel needs no new listener.
        callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-invalidation bit, which executeBindings needs before it attaches the
            // click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LessonViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LessonViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** Local field n is the LiveData registered under n in executeBindings. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) on the five registered LiveData count. For
        // example, a new dimmed value arrives with local id 3 and sets bit 1L<<3, that is 0x8.
        if (fieldId != 0 || localFieldId > 4) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Nullable
    private <T> T observe(int localFieldId, @Nullable LiveData<T> data) {
        // Registering under the id is what routes later changes of this LiveData to onFieldChange;
        // null data yields a null value.
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copied and cleared in one locked step, so a change that arrives during binding sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonViewModel viewModel = this.mViewModel;
        // Every value is read on each pass, whichever bits were dirty; with no view model all five
        // are null.
        UiText titleValue = observe(0, viewModel != null ? viewModel.getTitle() : null);
        UiText subtitleValue = observe(1, viewModel != null ? viewModel.getSubtitle() : null);
        Integer iconValue = observe(2, viewModel != null ? viewModel.getIcon() : null);
        Boolean dimmedValue = observe(3, viewModel != null ? viewModel.getDimmed() : null);
        Integer backgroundValue = observe(4, viewModel != null ? viewModel.getBackgroundColor() : null);

        if ((dirtyFlags & 0x40L) != 0) {
            content.setOnClickListener(callback);
        }
        LessonCardBindings.bindText(title, titleValue, false);
        // A lesson without a description shows no subtitle line.
        LessonCardBindings.bindText(subtitle, subtitleValue, true);
        // A null icon leaves the image view untouched, even if dimmed changed.
        if (iconValue != null) {
            // safeUnbox turns a null dimmed value into false, so a missing value counts as not
            // dimmed.
            LessonCardBindings.setGrayscale(icon, iconValue, safeUnbox(dimmedValue));
        }
        LessonCardBindings.bindBackgroundColor(content, backgroundValue);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LessonViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.startLesson();
        }
    }
}

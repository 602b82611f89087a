/*
 * Abstract binding that carries a LessonViewModel; a subclass implements setViewModel and the
 * getter reads back the stored model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.LessonViewModel;

/**
 * Binding of widget_lesson_card: the lesson's card, bound to its viewModel variable.
 */
public abstract class LessonCardBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores a model.
     */
    @Nullable
    protected LessonViewModel mViewModel;

    protected LessonCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable LessonViewModel viewModel);

    @Nullable
    public LessonViewModel getViewModel() {
        return mViewModel;
    }
}

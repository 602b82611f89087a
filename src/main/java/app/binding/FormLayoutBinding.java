/*
 * Abstract binding for form_layout: it exposes the label, container, four guidelines, frame, count
 * frame, and count and max text views, plus three bindable Integer values: count, minCount and
 * maxCount. Implementations provide the three setters, and each getter returns its field as last
 * assigned. The static inflate overloads go through ViewDataBinding.inflateInternal with the
 * form_layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

public abstract class FormLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * The three Integer fields are protected so that setter implementations assign them directly;
     * each stays null until assigned.
     */
    @Bindable
    protected Integer maxCount;

    @Bindable
    protected Integer count;

    @Bindable
    protected Integer minCount;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView maxText;

    @NonNull
    public final FrameLayout countFrame;

    /**
     * The parameter order (label, container, guidelineStart, guidelineEnd, frame, guidelineTop,
     * guidelineBottom, countText, maxText, countFrame) differs from the field declaration order,
     * so callers must follow this list; no field here holds a minimum text view.
     */
    protected FormLayoutBinding(Object obj, View view, int i, TextView label,
            ConstraintLayout container, Guideline guidelineStart,
            Guideline guidelineEnd, FrameLayout frame,
            Guideline guidelineTop, Guideline guidelineBottom,
            TextView countText, TextView maxText,
            FrameLayout countFrame) {
        super(obj, view, i);
        this.label = label;
        this.container = container;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.frame = frame;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.countText = countText;
        this.maxText = maxText;
        this.countFrame = countFrame;
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds2.form_layout, root, z, obj);
    }

    /**
     * getCount reads the field directly, so it returns whatever an implementation of this setter
     * assigned, or null before any assignment.
     */
    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Integer getCount() {
        return count;
    }

    public abstract void setMaxCount(@Nullable Integer count);

    @Nullable
    public Integer getMaxCount() {
        return maxCount;
    }

    public abstract void setMinCount(@Nullable Integer count);

    @Nullable
    public Integer getMinCount() {
        return minCount;
    }
}

/*
 * Concrete binding for the FormLayoutBinding layout, showing a count with its minimum and maximum.
 * Twelve views are mapped: ten go to the base class, and the root LinearLayout and min text view
 * are kept here. Each Integer setter stores its value, ORs in its own dirty bit and requests a
 * rebind. executeBindings converts each changed value to a string and updates only the text view
 * whose bit, or the invalidate-all bit 0x10, is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.resourceids.BR;
import app.res.resourceids.ViewId;

public class CountItemBinding extends FormLayoutBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView minText;

    /**
     * Bits: 0x2 minCount, 0x4 maxCount, 0x8 count, 0x10 invalidate all; -1 sets them all for the
     * first pass.
     */
    private long pendingFlags = -1;

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;

        // Views found by id fill slots 4 to 11; slots 0 to 3 hold the root LinearLayout, minText,
        // maxText and countText, found through their binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(ViewId.container, 4);
        viewIds.put(ViewId.frame, 5);
        viewIds.put(ViewId.count_frame, 6);
        viewIds.put(ViewId.label, 7);
        viewIds.put(ViewId.guideline_bottom, 8);
        viewIds.put(ViewId.guideline_start, 9);
        viewIds.put(ViewId.guideline_top, 10);
        viewIds.put(ViewId.guideline_end, 11);
    }

    public CountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private CountItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The arguments follow FormLayoutBinding's constructor order: label 7, container 4,
        // guidelineStart 9, guidelineEnd 11, frame 5, guidelineTop 10, guidelineBottom 8,
        // countText 3, maxText 2, countFrame 6.
        super(bindingComponent, root, 0,
                (TextView) bindings[7],
                (ConstraintLayout) bindings[4],
                (Guideline) bindings[9],
                (Guideline) bindings[11],
                (FrameLayout) bindings[5],
                (Guideline) bindings[10],
                (Guideline) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (FrameLayout) bindings[6]);

        countText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        minText = (TextView) bindings[1];
        minText.setTag(null);
        maxText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each value is cast to Integer, so a value of another type for a known id throws
        // ClassCastException; unknown ids return false.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.maxCount == variableId) {
            setMaxCount((Integer) variable);
        }
        else if (BR.minCount == variableId) {
            setMinCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        Integer minCountLocal = this.minCount;
        Integer maxCountLocal = this.maxCount;
        Integer countLocal = this.count;

        String minValue = null;
        // Each mask pairs a field bit with 0x10: 0x12 for min, 0x14 for max, 0x18 for count. A
        // null value leaves the string null and the view gets null text. For example, after
        // setMaxCount(5) only 0x4 is pending, so only maxText is set, to "5".
        if ((flags & 0x12L) != 0 && minCountLocal != null) {
            minValue = minCountLocal.toString();
        }
        String maxValue = null;
        if ((flags & 0x14L) != 0 && maxCountLocal != null) {
            maxValue = maxCountLocal.toString();
        }
        String countValue = null;
        if ((flags & 0x18L) != 0 && countLocal != null) {
            countValue = countLocal.toString();
        }

        if ((flags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(countText, countValue);
        }
        if ((flags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(minText, minValue);
        }
        if ((flags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(maxText, maxValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x10 alone satisfies all three masks and rebinds
            // every text view.
            pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            // ORed in so bits pending from the other setters are kept; the three setters differ
            // only in field, bit and BR id.
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setMaxCount(@Nullable Integer maxCount) {
        this.maxCount = maxCount;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.maxCount);
        super.requestRebind();
    }

    @Override
    public void setMinCount(@Nullable Integer minCount) {
        this.minCount = minCount;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.minCount);
        super.requestRebind();
    }
}

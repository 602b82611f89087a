/*
 * Names the attribute arrays of TabHeaderView and ActivityHeaderView; each field refers to the
 * R.styleable array itself, not to a copy.
 */
package app.theme2;

import com.evratia.android.app.R;

/**
 * Attribute arrays of the header views.
 */
public final class StyleableAttrIds {
    public static final int[] TabHeaderView = R.styleable.TabHeaderView;
    public static final int[] ActivityHeaderView = R.styleable.ActivityHeaderView;

    private StyleableAttrIds() {
    }
}

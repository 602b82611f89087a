/*
 * Names the string ids of the low, middle and high range labels; each field copies its R.string
 * id.
 */
package app.res.resourceids;

import com.evratia.android.app.R;

/**
 * Labels of a content range.
 */
public final class ResourceIds {
    public static final int rangeLowLabel = R.string.range_low_label;
    public static final int rangeMidLabel = R.string.range_mid_label;
    public static final int rangeHighLabel = R.string.range_high_label;

    private ResourceIds() {
    }
}

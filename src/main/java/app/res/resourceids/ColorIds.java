package app.res.resourceids;

import com.evratia.android.app.R;

/**
 * Colours of the form fields.
 */
public final class ColorIds {
    public static final int highlightColor = R.color.highlightColor;

    private ColorIds() {
    }
}

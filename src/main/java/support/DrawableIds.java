package support;

import com.evratia.android.app.R;

/**
 * Drawables of the day switcher and the radio field.
 */
public final class DrawableIds {
    public static final int nextDayIcon = R.drawable.nextDayIcon;
    public static final int previousDayIcon = R.drawable.previousDayIcon;
    public static final int radio_checked_background = R.drawable.radio_checked_background;

    private DrawableIds() {
    }
}

package app.res;

import com.evratia.android.app.R;

/**
 * Drawables of the toolkit cards.
 */
public final class DrawableRes {
    public static final int resource_placeholder = R.drawable.resource_placeholder;

    private DrawableRes() {
    }
}

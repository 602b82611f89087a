package com.evratia.android.app.res.resourceids;

import com.evratia.android.app.R;

/**
 * Line heights of the weight select view.
 */
public final class DimenIds {
    public static final int THICK_HEIGHT = R.dimen.THICK_HEIGHT;
    public static final int THIN_HEIGHT = R.dimen.THIN_HEIGHT;

    private DimenIds() {
    }
}

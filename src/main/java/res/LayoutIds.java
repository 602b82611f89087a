/*
 * Holds the ids of the loading-screen layouts as constants.
 */
package res;

import com.evratia.android.app.R;

/**
 * Layouts of the loading screens.
 */
public final class LayoutIds {
    public static final int recyclerLoading = R.layout.recycler_loading;
    public static final int toolbarLoading = R.layout.toolbar_loading;

    /**
     * A private constructor keeps the class to constants only.
     */
    private LayoutIds() {
    }
}

/*
 * Re-exports view ids from R.id as int constants under the same names, for lookups in the toolbar,
 * list and web layouts.
 */
package support;

import com.evratia.android.app.R;

/**
 * View ids of the toolbar, list and web layouts.
 */
public final class ViewIds {
    /**
     * Each value is R.id's own, so findViewById with it finds the view in any layout that declares
     * that id.
     */
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int caption = R.id.caption;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int loadingView = R.id.loadingView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rootLayout = R.id.rootLayout;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int webView = R.id.webView;

    /**
     * A private constructor keeps the class to constants only.
     */
    private ViewIds() {
    }
}

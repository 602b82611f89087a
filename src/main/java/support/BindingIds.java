package support;

import app.res.resourceids.BR;

/**
 * The binding variable ids under the names some bindings use.
 */
public final class BindingIds {
    public static final int _all = BR._all;
    public static final int all = BR.all;
    public static final int count = BR.count;
    public static final int playbackState = BR.playbackState;
    public static final int state = BR.state;
    public static final int summary = BR.summary;
    public static final int viewModel = BR.viewModel;

    private BindingIds() {
    }
}

package core;

import app.res.resourceids.BR;

/**
 * The binding variable ids under the name the summary bindings use.
 */
public final class CoreModule {
    public static final int _all = BR._all;
    public static final int viewModel = BR.viewModel;

    private CoreModule() {
    }
}

package app.res.resourceids;

/**
 * Data binding's ids of the bindable variables. The generated bindings call notifyPropertyChanged with
 * these numbers written out: 9 listener, 26 calendarData, 27 viewModel, 28 presenter (which some
 * setViewModel methods pass). all is _all under the name some bindings use.
 */
public final class BR {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int checkBoxViewModel = 1;
    public static final int checked = 2;
    public static final int count = 3;
    public static final int enabled = 4;
    public static final int handler = 5;
    public static final int hint = 6;
    public static final int item = 7;
    public static final int label = 8;
    public static final int listener = 9;
    public static final int maxCount = 10;
    public static final int minCount = 11;
    public static final int model = 12;
    public static final int option = 13;
    public static final int playbackState = 14;
    public static final int required = 15;
    public static final int state = 16;
    public static final int subtitle = 17;
    public static final int summary = 18;
    public static final int text = 19;
    public static final int textInputViewModel = 20;
    public static final int title = 21;
    public static final int visible = 22;
    public static final int calendarData = 26;
    public static final int viewModel = 27;
    public static final int presenter = 28;

    private BR() {
    }
}

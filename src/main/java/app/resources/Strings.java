/*
 * Names the string ids that the sign-in and dialog screens use. Each field copies its R.string id,
 * and the private constructor blocks instances. Fields run in ASCII order, with capitalised names
 * first.
 */
package app.resources;

import com.evratia.android.app.R;

/**
 * String resources of the sign-in and dialog screens.
 */
public final class Strings {
    public static final int ApiErrorCloseModal = R.string.ApiErrorCloseModal;
    public static final int ApiErrorContinue = R.string.ApiErrorContinue;
    /**
     * Three separate ids share the CrossAppModalMessage1 prefix; the caller picks which one to
     * show.
     */
    public static final int CrossAppModalMessage1FromApp = R.string.CrossAppModalMessage1FromApp;
    public static final int CrossAppModalMessage1WithApp = R.string.CrossAppModalMessage1WithApp;
    public static final int CrossAppModalMessage1WithoutApp = R.string.CrossAppModalMessage1WithoutApp;
    public static final int GoToCorrectApp = R.string.GoToCorrectApp;
    public static final int bannerImage = R.string.bannerImage;
    public static final int close = R.string.close;
    public static final int defaultMessage = R.string.defaultMessage;
    public static final int dialogTitle = R.string.dialogTitle;
    /**
     * The seven weekday names sort alphabetically here, not in week order.
     */
    public static final int friday = R.string.friday;
    public static final int monday = R.string.monday;
    public static final int positiveButton = R.string.positiveButton;
    public static final int saturday = R.string.saturday;
    public static final int sunday = R.string.sunday;
    public static final int thursday = R.string.thursday;
    /**
     * today and todayLabel are two separate string ids.
     */
    public static final int today = R.string.today;
    public static final int todayLabel = R.string.todayLabel;
    public static final int tuesday = R.string.tuesday;
    public static final int wednesday = R.string.wednesday;

    private Strings() {
    }
}

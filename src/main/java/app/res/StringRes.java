/*
 * Republishes string resource ids from R so that toolkit code reads them as fields of this one
 * class.
 */
package app.res;

import com.evratia.android.app.R;

/**
 * String resources of the toolkit and resource cards.
 */
public final class StringRes {
    public static final int audio_duration = R.string.audio_duration;
    public static final int video_duration = R.string.video_duration;
    public static final int toolkit_header = R.string.toolkit_header;
    public static final int other_header = R.string.other_header;
    public static final int plans_header = R.string.plans_header;
    public static final int relaxation_header = R.string.relaxation_header;

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private StringRes() {
    }
}

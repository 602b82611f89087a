/*
 * Holds the drawable ids of the toolkit resource thumbnails as constants.
 */
package support;

import com.evratia.android.app.R;

/**
 * Thumbnails of the toolkit resources.
 */
public final class ResourceIcons {
    /**
     * Field names differ from the drawable names; defaultAudio, for one, holds audio_thumbnail.
     */
    public static final int defaultAudio = R.drawable.audio_thumbnail;
    public static final int developingAcceptance = R.drawable.developing_acceptance_thumbnail;
    public static final int guidedImageryRelaxation = R.drawable.guided_imagery_audio;

    private ResourceIcons() {
    }
}

package support;

import com.evratia.android.app.R;

/**
 * Raw content that the mock backend reads.
 */
public final class ContentRes {
    public static final int mockTherapyContent = R.raw.mock_therapy_contents;

    private ContentRes() {
    }
}

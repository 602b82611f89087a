/*
 * Names the drawable ids of the API error, close modal, back arrow, close and placeholder icons;
 * each field copies its R.drawable id.
 */
package app.resources;

import com.evratia.android.app.R;

/**
 * Icons of the sign-in screens and dialogs.
 */
public final class Icons {
    public static final int ApiError = R.drawable.ApiError;
    public static final int CloseModal = R.drawable.CloseModal;
    public static final int backArrow = R.drawable.backArrow;
    public static final int close = R.drawable.close;
    public static final int placeholder = R.drawable.placeholder;

    private Icons() {
    }
}

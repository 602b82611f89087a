package resourceids;

import com.evratia.android.app.R;

/**
 * Layout of the date picker field.
 */
public final class LayoutIds {
    public static final int DATE_PICKER = R.layout.ft_date_picker;

    private LayoutIds() {
    }
}

package layouts;

import com.evratia.android.app.R;

/**
 * Layouts of the list form field and the check box item.
 */
public final class LayoutIds {
    public static final int listFormField = R.layout.ft_text_view;
    public static final int checkBoxItem = R.layout.ft_checkbox;

    private LayoutIds() {
    }
}

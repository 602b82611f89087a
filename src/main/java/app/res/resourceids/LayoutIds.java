/*
 * Layout resource ids: four fixed int literals and four constants copied from the app's R.layout
 * class, so only those four follow R when it is regenerated.
 */
package app.res.resourceids;

import com.evratia.android.app.R;

public final class LayoutIds {

    public static final int ITEM_LAYOUT = 2130968851;
    public static final int LIST_LAYOUT = 2130968929;
    public static final int HEADER_LAYOUT = 2130969076;
    public static final int FOOTER_LAYOUT = 2130969456;
    public static final int HEADER = R.layout.ft_common_header_binding;
    public static final int grid_cell = R.layout.grid_cell;
    public static final int listField = R.layout.ft_picker_singleselect;
    public static final int radioButtonItem = R.layout.ft_singleselect_radiobutton;
}

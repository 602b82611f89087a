package app.res.resourceids;

/**
 * These layout resource ids are fixed constants and must match the app's resource table.
 */
public final class LayoutIds {

    public static final int ITEM_LAYOUT = 2130968851;
    public static final int LIST_LAYOUT = 2130968929;
    public static final int HEADER_LAYOUT = 2130969076;
    public static final int FOOTER_LAYOUT = 2130969456;
}

/*
 * One int constant used as the title style resource id.
 */
package app.res.resourceids;

public final class StyleIds {

    public static final int TITLE_STYLE = 2132083091;
}

/*
 * Four int constants for the play, pause, stop and next icons, referenced by name.
 */
package app.media.injection;

public final class IconIds {

    public static final int ICON_PLAY = 2131230872;
    public static final int ICON_PAUSE = 2131230873;
    public static final int ICON_STOP = 2131231031;
    public static final int ICON_NEXT = 2131231057;
}

/*
 * Three int constants for the title, subtitle and error text resources.
 */
package app.media.injection;

public final class TextIds {

    public static final int TEXT_TITLE = 2132017307;
    public static final int TEXT_SUBTITLE = 2132017842;
    public static final int TEXT_ERROR = 2132017963;
}

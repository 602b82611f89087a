package resources;

import com.evratia.android.app.R;

/**
 * Font resources of the text styles: headings in bold, the rest regular, the subheading italic.
 */
public final class TypographySizes {
    public static final int heading1Size = R.font.proxima_nova_bold;
    public static final int heading2Size = R.font.proxima_nova_reg;
    public static final int heading3Size = R.font.proxima_nova_bold;
    public static final int subheadingSize = R.font.proxima_nova_reg_italic;
    public static final int smallSize = R.font.proxima_nova_reg;
    public static final int bodySize = R.font.proxima_nova_reg;

    private TypographySizes() {
    }
}

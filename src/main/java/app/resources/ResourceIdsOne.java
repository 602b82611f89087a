package app.resources;

public final class ResourceIdsOne {
  /**
   * A static final int is inlined into referencing classes, so changing it means recompiling them.
   */
  // The toolbar colour attr, 0x7f040113 (2130968851) as the code wrote it: Debian's aapt numbers attrs 0x7f01... and
  // cannot give an attr that value, so the theme's toolbar colour, colorPrimary, is read through R.
  public static final int toolbarColor = com.evratia.android.app.R.attr.colorPrimary;
}

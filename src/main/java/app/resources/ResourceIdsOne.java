package app.resources;

public final class ResourceIdsOne {
  /**
   * A static final int is inlined into referencing classes, so changing it means recompiling them.
   */
  public static final int toolbarColor = 2130968851;
}

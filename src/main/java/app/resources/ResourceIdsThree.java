/*
 * Holds three integer resource identifiers as public compile-time constants.
 */
package app.resources;

public final class ResourceIdsThree {
  public static final int loadingView = 2131624090;

  public static final int imageBottomLabel = 2131624184;

  public static final int thirdId = 2131624185;
}

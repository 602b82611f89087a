/*
 * Keeps three int constants whose names refer to enter and exit animations.
 */
package app.resources;

public final class ResourceIdsTwo {
  public static final int enterAnim = 2131427540;

  public static final int exitAnim = 2131427830;

  public static final int exitEnterAnim = 2131427834;
}

/*
 * Holds a single fixed integer id under a resource-style name.
 */
package unnamed;

public final class StatusBarConstants
{
  public static final int status_bar_notification_info_maxnum = 2131296261;
}

/*
 * Part of the pull-to-refresh replacement in stubs/ (see PullToRefreshBase): whether a pull from
 * the top refreshes.
 */
package unnamed;

public enum RefreshMode {
    DISABLED,
    PULL_FROM_START
}

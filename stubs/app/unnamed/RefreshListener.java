/*
 * Part of the pull-to-refresh replacement in stubs/ (see PullToRefreshBase): the listener that a
 * pull calls.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface RefreshListener<T extends View> {
    void onRefresh(PullToRefreshBase<T> refreshView);
}

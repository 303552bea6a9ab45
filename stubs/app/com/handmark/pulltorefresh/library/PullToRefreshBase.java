/*
 * Replacement for the pull-to-refresh library's base view, written for this project: a small
 * working pull-to-refresh with only the members the app calls (getRefreshableView(),
 * setOnRefreshListener, setMode, onRefreshComplete). Not the library's code.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.RefreshListener;
import unnamed.RefreshMode;

/**
 * Holds the refreshable view. A pull is a finger dragging down, while that view is at its top, by
 * more than 64 dp; each pull calls the listener once and starts a refresh that onRefreshComplete()
 * ends. No new pull starts while a refresh is in progress or while the mode is DISABLED.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private RefreshListener<T> listener;
    private RefreshMode mode = RefreshMode.PULL_FROM_START;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(RefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setMode(RefreshMode mode) {
        this.mode = mode;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulling = mode != RefreshMode.DISABLED && !refreshing && isReadyForPull();
                break;
            case MotionEvent.ACTION_MOVE:
                float threshold = 64 * getResources().getDisplayMetrics().density;
                if (pulling && isReadyForPull() && event.getY() - startY > threshold) {
                    pulling = false;
                    refreshing = true;
                    if (listener != null) listener.onRefresh(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}

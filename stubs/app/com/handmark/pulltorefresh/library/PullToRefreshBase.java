/*
 * Replacement for the pull-to-refresh library's base view, written for this project: a small
 * working pull-to-refresh with only the members the app calls (d, a(RefreshListener),
 * a(RefreshMode), i()). Not the library's code.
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
 * Holds the refreshable view d. A pull is a finger dragging down, while d is at its top, by more
 * than 64 dp; each pull calls the listener once and starts a refresh that i() ends. No new pull
 * starts while a refresh is in progress or while the mode is DISABLED.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public final T d;
    private RefreshListener<T> listener;
    private RefreshMode mode = RefreshMode.PULL_FROM_START;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        d = createRefreshableView(context, attrs);
        super.addView(d, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPull();

    public final void a(RefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void a(RefreshMode mode) {
        this.mode = mode;
    }

    public final void i() {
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

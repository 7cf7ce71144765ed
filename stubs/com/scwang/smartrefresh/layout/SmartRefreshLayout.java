// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: a layout around one content child that calls its refresh / load-more listeners on a pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A downward pull while the content is at its top calls the refresh listener; an upward pull
 * while it is at its bottom calls the load-more listener. The content follows the finger by half
 * the distance and stays pulled until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = false;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    /** How far the content must be pulled (half the finger's way) to start. */
    private final int triggerDistance;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    public void setEnableLoadmore(boolean enabled) {
        this.enableLoadmore = enabled;
    }

    /** Whether load more may start when the content is too short to scroll. */
    public void setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        this.enableLoadmoreWhenContentNotFull = enabled;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canRefresh() {
        return refreshListener != null && !content().canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        return enableLoadmore && loadmoreListener != null && !content().canScrollVertically(1)
                && (enableLoadmoreWhenContentNotFull || content().canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0 || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadmore());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0 || refreshing || loading) {
            return false;
        }
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if ((pulled > 0 && canRefresh()) || (pulled < 0 && canLoadmore())) {
                    content().setTranslationY(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= triggerDistance && canRefresh()) {
                    refreshing = true;
                    content().setTranslationY(triggerDistance);
                    refreshListener.onRefresh(this);
                } else if (pulled <= -triggerDistance && canLoadmore()) {
                    loading = true;
                    content().setTranslationY(-triggerDistance);
                    loadmoreListener.onLoadmore(this);
                } else {
                    content().setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                return true;
            default:
                return true;
        }
    }

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            content().setTranslationY(0);
        }
    };

    private final Runnable endLoadmore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            content().setTranslationY(0);
        }
    };

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends the refresh after this many milliseconds. */
    @Override
    public void finishRefresh(int delayed) {
        postDelayed(endRefresh, delayed);
    }

    /** Ends the refresh, whether it succeeded or not. */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    /** Ends the load more after this many milliseconds. */
    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(endLoadmore, delayed);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}

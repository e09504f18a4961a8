// Stand-in for SmartRefreshLayout (not served by any registry): written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls the first child down or pushes it up by half the finger's travel with setTranslationY,
 * steps through RefreshState as 60dp is crossed, and fires the listeners. Unlike
 * SmartRefreshLayout, which draws header and footer views and animates its spinner, this stub
 * draws no header or footer and moves the content straight to its offset or back to zero without
 * animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int triggerHeight;
    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean scrollContentWhenLoaded = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean footerFollowWhenLoadFinished;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (enableAutoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private boolean contentBlocked() {
        return (state == RefreshState.Refreshing && disableContentWhenRefresh)
                || (state == RefreshState.Loading && disableContentWhenLoading);
    }

    private boolean startsDrag(float dy) {
        View content = getContent();
        if (!isEnabled() || state != RefreshState.None || content == null) return false;
        float x = downX - content.getLeft();
        float y = downY - content.getTop();
        if (dy > touchSlop) return enableRefresh && !canScroll(content, -1, x, y);
        return dy < -touchSlop && canLoadMore() && !canScroll(content, 1, x, y)
                && (loadMoreWhenContentNotFull || canScroll(content, -1, x, y));
    }

    // Whether the content, or a view inside it under the touch point, can scroll that way.
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && canScroll(child, direction, cx, cy)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentBlocked()) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) dragging = startsDrag(dy);
                if (dragging) {
                    int offset = (int) (dy / 2);
                    if (state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                        offset = Math.max(0, offset);
                        setState(offset >= triggerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        offset = Math.min(0, offset);
                        setState(-offset >= triggerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    moveSpinner(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (multiListener != null) multiListener.onStateChanged(this, old, newState);
    }

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        View content = getContent();
        if (content != null) content.setTranslationY(offset);
        if (multiListener == null) return;
        if (offset >= 0) {
            // SmartRefreshLayout hands its header or footer object to these callbacks. This stub
            // passes null here and in every other header and footer callback below, so a listener
            // must not use that argument.
            multiListener.onHeaderMoving(null, isDragging, offset / (float) triggerHeight, offset, triggerHeight, triggerHeight * 3);
        } else {
            multiListener.onFooterMoving(null, isDragging, -offset / (float) triggerHeight, -offset, triggerHeight, triggerHeight * 3);
        }
    }

    private void reset() {
        setState(RefreshState.None);
        if (spinner != 0) moveSpinner(0, false);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && (loadMoreListener != null || multiListener != null);
    }

    private void startRefresh() {
        moveSpinner(triggerHeight, false);
        if (multiListener != null) {
            multiListener.onHeaderReleased(null, triggerHeight, triggerHeight * 3);
            multiListener.onHeaderStartAnimator(null, triggerHeight, triggerHeight * 3);
        }
        // Goes straight from ReleaseToRefresh to Refreshing and calls onRefresh at once.
        // SmartRefreshLayout first passes through its released state and finishes the header
        // animation before it reports Refreshing.
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiListener != null) multiListener.onRefresh(this);
    }

    private void startLoadMore() {
        moveSpinner(-triggerHeight, false);
        if (multiListener != null) {
            multiListener.onFooterReleased(null, triggerHeight, triggerHeight * 3);
            multiListener.onFooterStartAnimator(null, triggerHeight, triggerHeight * 3);
        }
        // Goes straight from ReleaseToLoad to Loading with no footer animation, just as the
        // refresh path above skips the released state.
        setState(RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiListener != null) multiListener.onLoadMore(this);
    }

    private void later(int delayed, Runnable action) {
        if (delayed > 0) postDelayed(action, delayed);
        else action.run();
    }

    public RefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout e(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout h(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    public RefreshLayout j(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    public RefreshLayout l(boolean enabled) {
        footerFollowWhenLoadFinished = enabled;
        return this;
    }

    public RefreshLayout p(boolean disabled) {
        disableContentWhenRefresh = disabled;
        return this;
    }

    public RefreshLayout q(boolean disabled) {
        disableContentWhenLoading = disabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout finishRefresh(final int delayed, final boolean success) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) return;
                if (multiListener != null) multiListener.onHeaderFinish(null, success);
                reset();
            }
        });
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public RefreshLayout finishLoadMore(final int delayed, final boolean success, final boolean noMore) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (noMore) noMoreData = true;
                if (state != RefreshState.Loading) return;
                if (multiListener != null) multiListener.onFooterFinish(null, success);
                reset();
            }
        });
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (state != RefreshState.None || !canLoadMore()) return false;
        startLoadMore();
        return true;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}

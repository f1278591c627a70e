/*
 * Stand-in for the SmoothRefreshLayout library (me.dkzwm.widget.srl), written from the app's calls.
 * A FrameLayout that wraps one content view (its first child in the layout file).
 * - Refresh: a downward pull while the content is at its top, or autoRefresh(), calls
 *   onRefreshBegin(true) and shows a spinner at the top.
 * - Load-more: scrolling the content, when it is a RecyclerView, to its end, or an upward pull
 *   while the content is at its end, calls onRefreshBegin(false) and shows a spinner at the
 *   bottom. With setEnableAutoLoadMore(true) it begins as soon as the last
 *   item comes into view, otherwise once the list cannot scroll any further.
 * - refreshComplete() ends either and brings the content back: smoothly (over setDurationToClose
 *   ms, along the setSpringInterpolator curve) with setEnableSmoothRollbackWhenCompleted(true),
 *   at once otherwise.
 * - setMode(1) is the over-scroll mode: a pull only stretches the content, which springs back; no
 *   refresh or load-more begins. setDisableRefresh / setDisableLoadMore turn either direction off.
 * One refresh or load-more runs at a time, and only once a listener is set.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SmoothRefreshLayout extends FrameLayout {

    private static final int MODE_SCALE = 1;

    /** Set by MaterialSmoothRefreshLayout.materialStyle(): the spinners float over the content. */
    protected boolean mPinContent;

    private View mContent;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private RefreshingListenerAdapter mListener;
    private boolean mDisableRefresh;
    private boolean mDisableLoadMore;
    private boolean mAutoLoadMore;
    private boolean mSmoothRollback;
    private int mMode;
    private int mDurationToClose = 500;
    private Interpolator mSpringInterpolator = new DecelerateInterpolator();
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while the user pulls down, -1 while pulling up, 0 otherwise. */
    private int mDrag;
    private float mOffset;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(INVISIBLE);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && atEnd(list)) {
                        beginLoadMore();
                    }
                }
            });
        }
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mFooter, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private boolean atEnd(RecyclerView list) {
        if (mAutoLoadMore && list.getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
            return last == list.getAdapter().getItemCount() - 1;
        }
        return !list.canScrollVertically(1);
    }

    private boolean canScroll(int direction) {
        return mContent.canScrollVertically(direction);
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        mListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        mAutoLoadMore = enable;
    }

    public void setEnableSmoothRollbackWhenCompleted(boolean enable) {
        mSmoothRollback = enable;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setSpringInterpolator(Interpolator interpolator) {
        mSpringInterpolator = interpolator;
    }

    /** The refresh spinner's height, or -1 before the layout has been measured. */
    public int getHeaderHeight() {
        return mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : -1;
    }

    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
    }

    public void refreshComplete() {
        if (!mRefreshing && !mLoadingMore) {
            return;
        }
        mRefreshing = false;
        mLoadingMore = false;
        mHeader.setVisibility(INVISIBLE);
        mFooter.setVisibility(INVISIBLE);
        rollBack(mSmoothRollback);
    }

    private boolean isFree() {
        return mMode != MODE_SCALE && mListener != null && !mRefreshing && !mLoadingMore;
    }

    private boolean beginRefresh() {
        if (mDisableRefresh || !isFree()) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        if (!mPinContent) {
            mContent.setTranslationY(mHeader.getHeight());
        }
        mListener.onRefreshBegin(true);
        return true;
    }

    private boolean beginLoadMore() {
        if (mDisableLoadMore || !isFree()) {
            return false;
        }
        mLoadingMore = true;
        mFooter.setVisibility(VISIBLE);
        rollBack(true);
        mListener.onRefreshBegin(false);
        return true;
    }

    private void rollBack(boolean smooth) {
        mContent.animate().cancel();
        if (smooth) {
            mContent.animate().translationY(0).scaleY(1).setDuration(mDurationToClose)
                    .setInterpolator(mSpringInterpolator).start();
        } else {
            mContent.setTranslationY(0);
            mContent.setScaleY(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDrag == 0) {
            startsDrag(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                mOffset = (mDrag > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2;
                showOffset();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /** Records the touch-down and tells whether the gesture has become a pull this layout takes. */
    private boolean startsDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                mOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDrag == 0 && !mRefreshing && !mLoadingMore) {
                    if (dy > mTouchSlop && !mDisableRefresh && !canScroll(-1)) {
                        mDrag = 1;
                    } else if (dy < -mTouchSlop && !mDisableLoadMore && !canScroll(1)) {
                        mDrag = -1;
                    }
                }
                break;
        }
        return mDrag != 0;
    }

    private void showOffset() {
        if (mMode == MODE_SCALE) {
            mContent.setPivotY(mOffset > 0 ? 0 : mContent.getHeight());
            mContent.setScaleY(1 + Math.abs(mOffset) / Math.max(1, getHeight()));
            return;
        }
        (mOffset > 0 ? mHeader : mFooter).setVisibility(VISIBLE);
        if (!mPinContent) {
            mContent.setTranslationY(mOffset);
        }
    }

    private void release() {
        boolean far = Math.abs(mOffset) >= Math.max(1, mHeader.getHeight());
        boolean begun = far && (mDrag > 0 ? beginRefresh() : beginLoadMore());
        mDrag = 0;
        mOffset = 0;
        if (!begun) {
            if (!mRefreshing && !mLoadingMore) {
                mHeader.setVisibility(INVISIBLE);
                mFooter.setVisibility(INVISIBLE);
            }
            rollBack(true);
        }
    }
}

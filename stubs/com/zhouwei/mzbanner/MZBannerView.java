/*
 * Stand-in for the MZBanner library (com.zhouwei.mzbanner), written from the app's calls.
 * A ViewPager with one page per item of setPages, each made and filled by a holder from the
 * MZHolderCreator; start() turns the page every setDelayedTime ms while the banner is on screen
 * (from the last page back to the first only with setCanLoop(true)). A click on a page reports the
 * page's view and position to the BannerPageClickListener. The indicator is a "1/3" text in the
 * bottom-right corner, shown unless setIndicatorVisible(false).
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayedTime = 3000;
    private boolean canLoop = true;
    private BannerPageClickListener listener;
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(next);
            } else if (canLoop) {
                // The library loops by giving the pager a very large page count, so the turn after
                // the last item still moves forward; this stub jumps back to page 0, scrolling
                // across every page.
                viewPager.setCurrentItem(0);
            } else {
                return;
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(Color.parseColor("#66000000"));
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding * 2, padding, padding * 2, padding);
        // The library's indicator is a row of dots, centred at the bottom by default, not this
        // page-count text.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.listener = listener;
    }

    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPageClick(v, position);
                    }
                }
            });
            pages.add(page);
        }
        // Each page here fills the pager edge to edge; by default the library shows the
        // neighbouring pages at the sides with the centre page enlarged.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator();
    }

    private void showIndicator() {
        int count = viewPager.getAdapter().getCount();
        indicator.setText(count == 0 ? "" : (viewPager.getCurrentItem() + 1) + "/" + count);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(turnPage);
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }
}

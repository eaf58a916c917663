package com.evlaza.library_banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Banner pager: shows one page per data item in a ViewPager and can turn the pages by itself.
 * The pager does not loop, so an indicator set on getViewPager counts exactly one dot per item;
 * after the last page the turning goes back to the first.
 */
public class BannerView extends FrameLayout {
    private ViewPager mViewPager;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages. Each page's view is made by the holder and filled at once with its data
     * item. An empty list gives a banner without pages. The ViewPager is returned so callers can
     * add their page listener.
     */
    public <T> ViewPager setPages(final BannerHolder<T> holder, final List<T> datas) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holder.createView(getContext());
                holder.updateUI(getContext(), position, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return mViewPager;
    }

    public void setcurrentitem(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    public boolean isTurning() {
        return mTurning;
    }

    //每隔turningTime毫秒翻到下一页
    public void startTurning(long turningTime) {
        removeCallbacks(mTurnTask);
        mTurningTime = turningTime;
        mTurning = true;
        postDelayed(mTurnTask, turningTime);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}

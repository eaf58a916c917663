package com.cyveria.org.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of the featured phones on PhoneShopActivity, one ready-made view per page. It also listens
 * to its pager: the page in the middle is drawn full size, its neighbours a little smaller, and a
 * selected page is reported through OnPageSelectListener.
 */
public class HomeShufAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /** Padding (px) that callers put around each page view. */
    public static int sWidthPadding = 20;
    public static int sHeightPadding = 24;
    private static final float SIDE_SCALE = 0.85f;

    private List<View> mViews;
    private OnPageSelectListener mListener;

    public HomeShufAdapter(List<View> views) {
        mViews = views;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Returning POSITION_NONE makes the pager drop the old views of a rebuilt list. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The leaving page shrinks as the next one grows.
        scale(position, 1 - (1 - SIDE_SCALE) * positionOffset);
        scale(position + 1, SIDE_SCALE + (1 - SIDE_SCALE) * positionOffset);
        scale(position - 1, SIDE_SCALE);
        scale(position + 2, SIDE_SCALE);
    }

    private void scale(int position, float s) {
        if (position < 0 || position >= mViews.size()) {
            return;
        }
        mViews.get(position).setScaleX(s);
        mViews.get(position).setScaleY(s);
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnPageSelectListener {
        void select(int position);
    }
}

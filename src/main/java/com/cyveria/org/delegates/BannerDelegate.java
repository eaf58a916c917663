/*
 * Shows a list row whose item is a BannerAllBean of type 0 as an image carousel that turns on its
 * own, with a dot indicator under it. isForViewType picks these rows, and onBindData fills the
 * carousel from item.data. onBindData also moves the carousel to the page saved in item.curpos and
 * writes each newly selected page back there, so a row scrolled away and back reopens on the same
 * page. Turning starts only while the owning fragment reports itself visible to the user.
 */
package com.cyveria.org.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.BannerAllBean;
import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.adapterdelegates.AbsSampleAdapterDelegate;
import com.telrotro.andbase.adapterdelegates.RecyclerViewHolder;
import com.cyveria.org.R;
import com.cyveria.org.views.NetworkImageHolderView;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class BannerDelegate extends AbsSampleAdapterDelegate<BannerAllBean, DisplayItemable> {

    /**
     * Used only for its user-visible hint, which decides whether the carousel starts turning on
     * bind.
     */
    private Fragment mFragment;

    public BannerDelegate(Context context, Fragment fragment, int dataType, int layoutId) {
        super(context, dataType, layoutId);
        this.mFragment = fragment;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, int position, final BannerAllBean item) {
        final BannerView bannerView = (BannerView) holder.findViewById(R.id.layout_banner_bannerview);
        CircleIndicator mCircleIndicator = (CircleIndicator) holder.findViewById(R.id.layout_banner_indicator);
        // Set rather than added, so a rebound row keeps only the listener of the item it now shows.
        bannerView.setPages(new NetworkImageHolderView(), item.data).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionOffsetPos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int curpos) {
                // The page is kept on the item rather than the view because view holders are
                // reused for other positions.
                item.curpos = curpos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after setPages so the saved position refers to the pages just set.
        bannerView.setcurrentitem(item.curpos);
        // Starts a 5000 ms turn only when the carousel is not already turning and the fragment is
        // visible to the user.
        if (!bannerView.isTurning() && mFragment.getUserVisibleHint()) {
            bannerView.startTurning(5000);
        }
        // The indicator is attached to the inner ViewPager after the pages are set, so it follows
        // the current pages.
        mCircleIndicator.setViewPager(bannerView.getViewPager());
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayItemable> items, int position) {
        // The instanceof test runs first so the cast cannot fail; a BannerAllBean of any other
        // type is not taken by this delegate.
        return items.get(position) instanceof BannerAllBean && ((BannerAllBean) items.get(position)).type == 0;
    }
}

/*
 * Plays the full-screen intro: after 2000 ms the gif is hidden and the start picture saved on the
 * device is shown with an animation, then after another 2000 ms the intro pager is revealed.
 * Meanwhile onCreate builds three pages from the same item layout, each with its own top image.
 * Every page but the first gets a back arrow that moves the pager one page back, and only the last
 * page shows the try button. That button opens LoginActivity with "isFromSplash" set and closes
 * this screen.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.login_start_gif)
    ImageView loginStartGif;
    @BindView(R.id.main_start_img)
    ImageView loginStartImg;
    @BindView(R.id.splash_viewpager)
    ViewPager viewPager;
    /**
     * Filled once in onCreate and reused by the adapter, so each page view is the same object
     * whenever it is shown.
     */
    List<View> mViews = new ArrayList<>();
    private TextView tryBtn;
    /**
     * Overwritten on each pass of the loop, so it ends up pointing at the last page's arrow, while
     * every arrow keeps its own listener.
     */
    private ImageView ivBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The second delay is posted only after the first runs, so the pager appears about 4000 ms
        // after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginStartGif.setVisibility(View.GONE);
                // The path comes from the value StartActivity stored after downloading;
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                // leaves the view without an image.
                loginStartImg.setImageBitmap(BitmapFactory.decodeFile
                        (DaoHelper.getInstance().getStartPicLocal()));
                // The cast requires R.anim.startset to have a set as its root element.
                AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(SplashActivity.this, R.anim.startset);
                loginStartImg.startAnimation(set);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setVisibility(View.VISIBLE);

                    }
                }, 2000);
            }
        }, 2000);

        // The array order is the page order; page 0 is the only one without a back arrow, and the
        // last one is the only one with the try button.
        int[] images = new int[]{R.drawable.splash_img1, R.drawable.splash_img2, R.drawable.splash_img3};

        for (int i = 0; i < images.length; i++
                ) {
            View view = getLayoutInflater().inflate(R.layout.layout_splash_item, null);
            ImageView topImg = (ImageView) view.findViewById(R.id.splash_item_top_iv);

            if (i != 0) {
                ivBack = (ImageView) view.findViewById(R.id.splash_iv_back);
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                    }
                });
            }
            if (i == images.length - 1) {
                tryBtn = (TextView) view.findViewById(R.id.splash_try_btn);
                tryBtn.setVisibility(View.VISIBLE);
            }
            topImg.setImageResource(images[i]);
            mViews.add(view);
        }
        // Checking the fields for null guards against a layout without a pager or a last page
        // without a try button.
        if (viewPager != null) {

            viewPager.setAdapter(new SplashViewPagerAdapter());
        }
        if (tryBtn != null) {
            tryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class).
                            putExtra("isFromSplash", true));
                    finish();
                }
            });
        }


    }

    class SplashViewPagerAdapter extends PagerAdapter {

        /**
         * Fixed at 3, which must match the length of the drawable array and of mViews, or
         * instantiateItem will read past the list.
         */
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added again whenever a page is recreated, so destroyItem
            // must remove it first; otherwise the view would still have a parent and addView would
            // throw.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

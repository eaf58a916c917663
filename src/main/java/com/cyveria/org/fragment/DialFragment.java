/*
 * Hosts two pages in a ViewPager, a dial keypad and a phone book, with two text tabs above them.
 * onCreateView inflates and binds the views, and onActivityCreated builds both page fragments, the
 * adapter and a page-change listener. A swipe or a tap on a tab restyles the tabs: the selected
 * one gets its pressed drawable and the primary color, the other its normal drawable and white
 * text. It also posts an EventIsOpenModel on the default EventBus, true for the dial page and
 * false for the phone book. No presenter is used.
 */
package com.cyveria.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.cyveria.org.EventIsOpenModel;
import com.cyveria.org.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Page 0 of the ViewPager.
     */
    private DialKeyFragment mDialKeyFragment;
    private List<String> list_title;
    /**
     * Page 1 of the ViewPager.
     */
    private TeleBookFragment teleBookFragment;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_dial_root)
    TextView tvDialRoot;
    @BindView(R.id.tv_phonebook_root)
    TextView tvPhonebookRoot;

    /**
     * The order of this list sets the page indexes, with the dial keypad at 0 and the phone book
     * at 1; both switch statements below depend on that order.
     */
    private List<Fragment> list_fragment;
    private FragmentPagerAdapter fAdapter;
    @BindView(R.id.status_bar_view)
    View statusView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dial_root, null);
        // Fills the @BindView fields through DialFragment_ViewBinding; they stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click listeners are set here because the tab views are bound only once onCreateView has
        // run.
        tvDialRoot.setOnClickListener(this);
        tvPhonebookRoot.setOnClickListener(this);
        mDialKeyFragment = new DialKeyFragment();
        teleBookFragment = new TeleBookFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(mDialKeyFragment);
        list_fragment.add(teleBookFragment);

        // The adapter uses the child fragment manager, so the two pages are owned by this fragment
        // and come back with its view.
        fAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list_fragment);
        mViewpager.setAdapter(fAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only 0 and 1 occur, since the adapter holds exactly two pages.
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new EventIsOpenModel(true));
                        tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_press));
                        tvDialRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                        tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_normal));
                        tvPhonebookRoot.setTextColor(getResources().getColor(R.color.comres_white));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventIsOpenModel(false));
                        tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_normal));
                        tvDialRoot.setTextColor(getResources().getColor(R.color.comres_white));
                        tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_press));
                        tvPhonebookRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The tab taps apply the same styling and event as onPageSelected, then switch the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dial_root:
                // Does nothing when the dial page is already shown, so tapping the current tab
                // neither posts an event nor restyles. The setCurrentItem that follows also
                // reaches onPageSelected above.
                if (mViewpager.getCurrentItem() != 0) {
                    EventBus.getDefault().post(new EventIsOpenModel(true));
                    tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_press));
                    tvDialRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                    tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_normal));
                    tvPhonebookRoot.setTextColor(getResources().getColor(R.color.comres_white));
                    mViewpager.setCurrentItem(0);
                }

                break;
            case R.id.tv_phonebook_root:
                // Same guard for the phone book tab: it acts only when page 1 is not already
                // current.
                if (mViewpager.getCurrentItem() != 1) {
                    EventBus.getDefault().post(new EventIsOpenModel(false));

                    tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_normal));
                    tvDialRoot.setTextColor(getResources().getColor(R.color.comres_white));
                    tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_press));
                    tvPhonebookRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                    mViewpager.setCurrentItem(1);
                }
                break;

        }
    }


    @Override
    protected AndBasePresenter createPresenter() {
        // Returns null; this fragment has no presenter of its own.
        return null;
    }


    /**
     * Serves the fixed list of page fragments by position. A FragmentPagerAdapter asks getItem
     * only when its fragment manager does not already hold a fragment for that position, so the
     * list entries act as the first instances.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list_fragment;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            this.list_fragment = list_fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            // Always 2 here, which bounds the positions the switches see.
            return list_fragment.size();
        }
    }


}

/*
 * Shows a paged list of phones. It has one tab per category name read through DaoHelper, or a
 * single untabbed page when a PhoneCatoryBean arrives in the launching Intent. onCreate binds the
 * views and attaches CustomViewPagerAdapter to the ViewPager while mTitleTabs is still empty, then
 * fills mTitleTabs and notifies the adapter and the tab strip. Taps on the price and size headers
 * change the shared sort code Prefix, update the two arrow icons through resetAllArrow and post an
 * EventPrefixModel on the default EventBus. The right toolbar icon opens a popup menu that
 * launches the cart, order and address screens.
 */
package com.cyveria.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.EventPrefixModel;
import com.cyveria.org.R;
import com.cyveria.org.fragment.PhoneListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list for every page and tab title; the adapter reads it by position, so it must be
     * filled before the adapter and tab strip are notified.
     */
    private List<PhoneCatoryBean> mTitleTabs = new ArrayList<PhoneCatoryBean>();

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fragment_info_tabs)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;

    CustomViewPagerAdapter mPagerAdapter;

    /**
     * Category passed in the launching Intent under "phoneCatoryBean"; null means all categories
     * are shown.
     */
    PhoneCatoryBean phoneCatoryBean;

    @BindView(R.id.fragment_info_viewpager)
    ViewPager mViewPager;
    /**
     * Current sort code: 1 and 2 are the two price states, 3 and 4 the two size states; it starts
     * at 1, matching the resetAllArrow(1) call in onCreate.
     */
    private int Prefix = 1;
    private List<String> data = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        ButterKnife.bind(this);

        // 布局
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话手机");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setOnClickListener(this);

        mTabLayout.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        headerRootPrice.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        // Draws the arrows for the starting sort code so the icons agree with Prefix before any
        // tap.
        resetAllArrow(1);

        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit((mTitleTabs.size()));
        phoneCatoryBean=(PhoneCatoryBean)getIntent().getSerializableExtra("phoneCatoryBean");
        //获取品牌
        data= DaoHelper.getInstance().getAllCateList();
        // With a passed category the screen has exactly one page: the toolbar shows its name and
        // the tab strip is hidden, since a single tab needs no switcher.
        if(phoneCatoryBean!=null){
            tvTitle.setText(phoneCatoryBean.name);
            mTabLayout.setVisibility(View.GONE);
            mTitleTabs.add(phoneCatoryBean);
        }else{
            for (int i=0;i<data.size();i++){
                mTitleTabs.add(new PhoneCatoryBean(data.get(i)));
            }
        }
        // The adapter was attached before mTitleTabs was filled, so both pager and tab strip must
        // be told that the count changed; getItemPosition returning POSITION_NONE makes the pager
        // rebuild its pages.
        mPagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // Keeps every page alive offscreen, so switching tabs does not recreate fragments; with 5
        // categories, up to 5 pages stay on each side.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                initMoreMenuPop();
                break;

            // Tapping price flips between 1 and 2 when already sorting by price, and otherwise
            // starts at 1; for example 1 goes to 2, 2 goes to 1, and 3 or 4 goes to 1.
            case R.id.header_root_price:
                if (!(Prefix==1||Prefix==2)){
                    Prefix = 1;
                }else{
                    if(Prefix==1) Prefix = 2;
                    else Prefix = 1;
                }

                resetAllArrow(Prefix);
                // The new code is broadcast on the default EventBus rather than passed to
                // fragments directly, so any registered subscriber receives it.
                EventBus.getDefault().post(new EventPrefixModel(Prefix));

                break;
            // Same toggle for size: 3 and 4 swap, and 1 or 2 goes to 3.
            case R.id.header_root_size:
                if (!(Prefix==3||Prefix==4)){
                    Prefix = 3;
                }else{
                    if(Prefix==3) Prefix = 4;
                    else Prefix = 3;
                }
                resetAllArrow(Prefix);
                EventBus.getDefault().post(new EventPrefixModel(Prefix));
                break;
        }
    }
    /**
     * Maps a sort code to the two header icons: 1 shows the price arrow up, 3 shows the size arrow
     * up, and 2 and 4 show both arrows down. Any other code leaves the icons unchanged.
     */
    private void resetAllArrow(int Prefix) {
        switch (Prefix) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;

            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;


        }

    }

    /**
     * Pager adapter that builds its pages and titles from mTitleTabs in the enclosing activity.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a new PhoneListFragment on every call, handing it the category name under the
         * "UserName" argument key.
         */
        private Fragment getFragment(PhoneCatoryBean category) {
            Fragment fragment = null;

                fragment = new PhoneListFragment();
                Bundle args = new Bundle();
                args.putString("UserName", category.name);
                fragment.setArguments(args);

            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(mTitleTabs.get(position));
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitleTabs.get(position).name;
        }

        /**
         * Treats every existing page as gone on each notifyDataSetChanged, so the pager asks
         * getItem again instead of reusing pages built for the old list.
         */
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }
    }
    /**
     * 更多菜单Pop
     */
    private void initMoreMenuPop() {
        // Builds the popup menu anchored under the right toolbar icon.
        NormalListCocoPop pop = new NormalListCocoPop(this);
        pop.setDimAmount(0.4f);
        pop.setCornerRadius(4);
        pop.setItemTextColor(getResources().getColor(R.color.comres_black));
        pop.setItemTextSize(14);
        pop.setLvWidthAndHeight(110, 0);
        pop.setTriangleWidthAndHeight(12, 6);
        pop.setDialogBgColor(getResources().getColor(android.R.color.white));
        pop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        mMenuItems.add(new DialogMenuItem("购物车", R.drawable.ic_cart_shop_icon));
        mMenuItems.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        mMenuItems.add(new DialogMenuItem("收货地址", R.drawable.ic_tel_address));
        // The which index follows the order in which items were added: 0 cart, 1 orders, 2
        // address.
        pop.setItems(mMenuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:// 购物车
                        startActivity(new Intent(PhoneListActivity.this, CartActivity.class));
                        break;
                    case 1:// 订单
                        startActivity(new Intent(PhoneListActivity.this, OrderListActivity.class));

                        break;
                    case 2:// 收货地址
                        startActivity(new Intent(PhoneListActivity.this, AddressActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

        // The vertical offset is 5 dp converted to pixels; at density 2.0 that is 10 px below the
        // icon.
        int margin = 5;
        float density = getResources().getDisplayMetrics().density;
        pop.showAsLocation(this.ivRight, Gravity.BOTTOM, margin * density, 0f);
    }
}

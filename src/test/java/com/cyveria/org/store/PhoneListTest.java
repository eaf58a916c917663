/*
 * Covers the phone list screen in its two modes. Given one category by intent, it shows a single
 * list with the tabs hidden. Without one, it makes a tab and a PhoneListFragment for each category
 * in the list DaoHelper saved. Each test watches the first row's title to see that a load or a
 * re-sort has arrived, and destroys the activity at the end.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneListActivity;
import com.cyveria.org.fragment.PhoneListFragment;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneListTest extends Store {

    /**
     * The row count is checked first because Store.text would fail on an empty list while a load
     * is still due.
     */
    private static boolean firstIs(RecyclerView list, String title) {
        return Store.rows(list) > 0 && title.equals(Store.text(list, 0, R.id.item_tel_title));
    }

    @Test
    public void oneCategoryIsResortedByThePriceAndSizeToggles() throws Exception {
        Intent intent = new Intent(ComApp.getContext(), PhoneListActivity.class)
                .putExtra("phoneCatoryBean", new PhoneCatoryBean("华为"));
        ActivityController<PhoneListActivity> c = Robolectric.buildActivity(PhoneListActivity.class, intent).setup();
        PhoneListActivity screen = c.get();
        assertEquals("华为", Store.text(screen, R.id.comres_toolbar_title));
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_info_tabs).getVisibility());
        final RecyclerView list = screen.findViewById(R.id.rc_phone_list);
        Store.until(() -> firstIs(list, "华为 nova 4 二手"));
        assertEquals(3, Store.rows(list));

        // The price header and then the size header each re-sort the category, so a different
        // phone comes first each time.
        Store.click(screen.findViewById(R.id.header_root_price));
        Store.until(() -> firstIs(list, "华为 Mate 20 二手"));
        Store.click(screen.findViewById(R.id.header_root_size));
        Store.until(() -> firstIs(list, "华为 P20 二手95新"));

        // A rebuilt view (the fragment detached and attached again) shows the category's phones.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof PhoneListFragment)) continue;
            screen.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            screen.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            final RecyclerView rebuilt = f.getView().findViewById(R.id.rc_phone_list);
            Store.until(() -> Store.rows(rebuilt) == 3);
        }
        c.pause().stop().destroy();
    }

    @Test
    public void allCategoriesAreTabsFromTheSavedList() throws Exception {
        // The five saved categories become five pages, in the saved order.
        DaoHelper.getInstance().saveAllCateListToSp(Arrays.asList("苹果", "华为", "小米", "OPPO", "vivo"));
        ActivityController<PhoneListActivity> c = Robolectric.buildActivity(PhoneListActivity.class).setup();
        PhoneListActivity screen = c.get();
        ViewPager pager = screen.findViewById(R.id.fragment_info_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("小米", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_info_tabs).getVisibility());

        RecyclerView xiaomi = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The third category's page is found through its fragment's UserName argument, which
            // holds the category name.
            if (f instanceof PhoneListFragment && "小米".equals(f.getArguments().getString("UserName"))) xiaomi = f.getView().findViewById(R.id.rc_phone_list);
        }
        final RecyclerView list = xiaomi;
        Store.until(() -> firstIs(list, "红米 Note 7 二手"));
        // The price header re-sorts this category's list as well.
        Store.click(screen.findViewById(R.id.header_root_price));
        Store.until(() -> firstIs(list, "小米 MIX 3 二手"));
        c.pause().stop().destroy();
    }
}

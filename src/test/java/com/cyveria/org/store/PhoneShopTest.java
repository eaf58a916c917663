/*
 * Exercises the shop home screen: category shortcuts, a four-page banner and a product grid paged
 * six at a time inside an AlphaScrollView, with loads triggered through the spring layout. Loading
 * the home also saves the full category list through DaoHelper. The second test opens the screen
 * while loads fail inside StandIn.whileDown. It then checks that the shortcuts open nothing, that
 * later loads recover, and that a failed refresh leaves the grid empty.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.PhoneShopActivity;
import com.cyveria.org.utils.AlphaScrollView;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneShopTest extends Store {

    @Test
    public void shopShowsTheHomeAndPagesTheGrid() throws Exception {
        PhoneShopActivity shop = Robolectric.buildActivity(PhoneShopActivity.class).setup().get();
        final RecyclerView grid = shop.findViewById(R.id.rc_phone_shop_list);
        Store.until(() -> Store.rows(grid) == 6);
        assertEquals("苹果", Store.text(shop, R.id.tv_phone_shop_iphone));
        assertEquals("华为", Store.text(shop, R.id.tv_phone_shop_huawei));
        assertEquals("小米", Store.text(shop, R.id.tv_phone_shop_xiaomi));
        assertEquals(4, ((ViewPager) shop.findViewById(R.id.vp_home_shuf)).getAdapter().getCount());
        assertEquals("红米 Note 7 二手", Store.text(grid, 0, R.id.item_tel_title));
        // The home load stores all five categories, in order.
        assertEquals(Arrays.asList("苹果", "华为", "小米", "OPPO", "vivo"), DaoHelper.getInstance().getAllCateList());

        AlphaScrollView scroll = shop.findViewById(R.id.alphaScrollView);
        View spring = shop.findViewById(R.id.spr);
        // The scroll view is moved to the bottom of its content so that the upward drag pulls up
        // for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Store.drag(spring, 0, -600);
        Store.until(() -> Store.rows(grid) == 12);

        scroll.scrollTo(0, 0);
        // With the view back at the top, a downward drag refreshes: the grid returns to its first
        // page of six, and the banner keeps four pages instead of gaining more.
        Store.drag(spring, 0, 600);
        Store.until(() -> Store.rows(grid) == 6);
        assertEquals("红米 Note 7 二手", Store.text(grid, 0, R.id.item_tel_title));
        assertEquals(4, ((ViewPager) shop.findViewById(R.id.vp_home_shuf)).getAdapter().getCount());
    }

    @Test
    public void failedLoadsLeaveTheScreenUsable() throws Exception {
        // A lambda can capture only effectively final locals, so a one-element array carries the
        // built activity out of it.
        final PhoneShopActivity[] opened = new PhoneShopActivity[1];
        StandIn.whileDown(() -> {
            opened[0] = Robolectric.buildActivity(PhoneShopActivity.class).setup().get();
            // The test waits for one toast from the failed opening load.
            Store.until(() -> ShadowToast.shownToastCount() == 1);
            return null;
        });
        PhoneShopActivity shop = opened[0];
        // Without the categories the shortcuts and the banner open nothing.
        for (int id : new int[]{R.id.cate_root_1, R.id.cate_root_2, R.id.cate_root_3, R.id.iv_banner}) {
            // With no categories loaded, these clicks must start no activity, as the assertion
            // below checks.
            Store.click(shop.findViewById(id));
        }
        assertNull(shadowOf(shop).getNextStartedActivity());

        final RecyclerView grid = shop.findViewById(R.id.rc_phone_shop_list);
        AlphaScrollView scroll = shop.findViewById(R.id.alphaScrollView);
        View spring = shop.findViewById(R.id.spr);
        Store.drag(spring, 0, 600);
        Store.until(() -> Store.rows(grid) == 6);
        // A failed load-more is asked again, so the second page follows the first.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Store.loadMoreAfterAFailure(spring);
        Store.until(() -> Store.rows(grid) == 12);
        assertEquals("OPPO R17 二手95新", Store.text(grid, 6, R.id.item_tel_title));
        // A failed refresh shows none of the rows it emptied.
        scroll.scrollTo(0, 0);
        StandIn.whileDown(() -> {
            Store.drag(spring, 0, 600);
            // One toast came from the opening load and one from the failed load-more, so a third
            // one marks this refresh's failure.
            Store.until(() -> ShadowToast.shownToastCount() == 3);
            return null;
        });
        // The refresh emptied the rows before it failed, and the grid is left with no child views.
        assertEquals(0, grid.getChildCount());
    }
}

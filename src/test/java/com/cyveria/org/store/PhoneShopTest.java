package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneShopActivity;
import com.cyveria.org.utils.AlphaScrollView;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(Arrays.asList("苹果", "华为", "小米", "OPPO", "vivo"), DaoHelper.getInstance().getAllCateList());

        AlphaScrollView scroll = shop.findViewById(R.id.alphaScrollView);
        View spring = shop.findViewById(R.id.spr);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Store.drag(spring, 0, -600);
        Store.until(() -> Store.rows(grid) == 12);

        scroll.scrollTo(0, 0);
        Store.drag(spring, 0, 600);
        Store.until(() -> Store.rows(grid) == 6);
        assertEquals("红米 Note 7 二手", Store.text(grid, 0, R.id.item_tel_title));
        assertEquals(4, ((ViewPager) shop.findViewById(R.id.vp_home_shuf)).getAdapter().getCount());
    }
}

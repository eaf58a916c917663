package com.cyveria.org.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.CategoryActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.PhoneListActivity;
import com.cyveria.org.activity.PhoneShopActivity;
import com.cyveria.org.activity.ScanCodeActivity;
import com.cyveria.org.activity.SearchActivity;
import com.cyveria.org.activity.SearchDetailActivity;
import com.cyveria.org.activity.ShopDetailActivity;
import com.cyveria.org.utils.AlphaScrollView;
import com.cyveria.org.web.WebViewActivity;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest extends Home {

    @Test
    public void showsTheHomeSortsReloadsAndAppends() throws Exception {
        // Home.main returns only once the goods list has a row, so the counts below are read after
        // the first goods reply.
        ActivityController<MainActivity> controller = Home.main();
        MainActivity main = controller.get();
        RecyclerView goods = main.findViewById(R.id.rc_shop_goods);
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.rc_shop_mall)).getAdapter().getItemCount());
        ViewGroup news = main.findViewById(R.id.upview1);
        assertEquals(2, news.getChildCount());
        assertEquals("签到送余额,每天都能领", Home.text(news.getChildAt(0), R.id.tv1));
        assertEquals("购物可用余额抵扣", Home.text(news.getChildAt(1), R.id.tv1));
        assertEquals(6, goods.getAdapter().getItemCount());
        assertEquals("夏季新款碎花连衣裙", Home.text(goods, 0, R.id.item_goods_title));
        // The banner shows the shop's banners (AdType 4) that the main screen stored, on return.
        Home.until(() -> !DaoHelper.getInstance().getBannersFromSp().isEmpty());
        // Pausing and resuming the controller is how the test returns to the screen.
        controller.pause().resume();
        assertEquals(1, ((BannerView) main.findViewById(R.id.layout_shop_banner_bannerview)).getViewPager().getAdapter().getCount());

        // Discount, sales and price, low first on the first tap, high first on the second.
        int[] headers = {R.id.header_root_ll_discount, R.id.header_root_ll_salenum, R.id.header_root_price, R.id.header_root_ll_price};
        // first[i] is the title expected in row 0 after tapping headers[i].
        String[] first = {"手机钢化膜两片装", "纯棉四件套床品", "手机钢化膜两片装", "纯棉四件套床品"};
        for (int i = 0; i < headers.length; i++) {
            main.findViewById(headers[i]).performClick();
            // Copied to a local because the lambda can only capture an effectively final value,
            // and i changes.
            String title = first[i];
            // The re-sorted rows may come later than the click, so row 0 is polled within
            // waitFor's 15 s.
            Home.until(() -> title.equals(Home.text(goods, 0, R.id.item_goods_title)));
        }

        AlphaScrollView scroll = main.findViewById(R.id.alphaScrollView);
        View spring = main.findViewById(R.id.spr);
        // With the page at its top, dragging the spring view down by 600 pixels is expected to
        // reload, which brings back the unsorted first title.
        scroll.scrollTo(0, 0);
        Home.drag(spring, 600);
        Home.until(() -> "夏季新款碎花连衣裙".equals(Home.text(goods, 0, R.id.item_goods_title)));
        // Scrolling by the child's height reaches the bottom, so the upward drag appends. The
        // count goes from 6 to 12 while row 0 is unchanged, so rows were added, not replaced.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Home.drag(spring, -600);
        Home.until(() -> goods.getAdapter().getItemCount() == 12);
        assertEquals("夏季新款碎花连衣裙", Home.text(goods, 0, R.id.item_goods_title));
    }

    @Test
    public void aPhoneTileOpensNothingBeforeTheShopHasNamedItsCategory() throws Exception {
        StandIn.whileDown(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
            // A null intent means the tap started no screen.
            assertNull(Home.open(main, main.findViewById(R.id.iv_tel_1)));
            return null;
        });
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity main = Home.main().get();
        RecyclerView goods = main.findViewById(R.id.rc_shop_goods);
        RecyclerView ads = main.findViewById(R.id.rc_shop_mall);
        // Home.row lays the list out so row 1 has a holder; that row holds the goods item with
        // TmID 1002.
        Intent started = Home.open(main, Home.row(goods, 1));
        assertEquals(ShopDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", ((GoodsBean) started.getSerializableExtra("taobaoinfo")).TmID);
        started = Home.open(main, main.findViewById(R.id.iv_tel_2));
        assertEquals(PhoneListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("华为", ((PhoneCatoryBean) started.getSerializableExtra("phoneCatoryBean")).name);
        started = Home.open(main, main.findViewById(R.id.iv_4));
        assertEquals(SearchDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("type", 0));
        // views[i] is expected to start screens[i].
        int[] views = {R.id.tv_more_category, R.id.rl_search_shopping, R.id.fg_shop_phone_root, R.id.iv_shop_scan};
        Class<?>[] screens = {CategoryActivity.class, SearchActivity.class, PhoneShopActivity.class, ScanCodeActivity.class};
        for (int i = 0; i < views.length; i++) {
            assertEquals(screens[i].getName(), Home.open(main, main.findViewById(views[i])).getComponent().getClassName());
        }
        // Ads naming Agent_id, Shop_id or User_id open the web page with the stored value in.
        String[] urls = {"http://shop.example/home/Order2?id=u1", "http://portal.example/notice?agentid=a1",
                "http://shop.example/home/Index?shopid=s1"};
        // Rows 0 to 2 carry the values that signIn stored: user ID u1, parent ID a1 and shop ID
        // s1.
        for (int i = 0; i < urls.length; i++) {
            started = Home.open(main, Home.row(ads, i));
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra("url"));
        }
    }
}

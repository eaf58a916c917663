/*
 * Opens SearchDetailActivity with the extras a channel or a category sends and waits for an exact
 * number of goods from the server: five for channel type 2, and three for category 3 with type 5,
 * the pair CategoryActivity sends. Prices here carry the ￥ sign.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyveria.org.R;
import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.SearchDetailActivity;
import com.evlaza.library_comres.bean.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest extends Served {

    /**
     * Waits for the exact count, so the checks read rows only after the server's list has been
     * applied.
     */
    private static SearchDetailActivity open(Intent intent, int count) throws Exception {
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rc_search);
        StandIn.waitFor(() -> goods.getAdapter().getItemCount() == count ? true : null);
        return activity;
    }

    @Test
    public void listsTheGoodsOfAChannel() throws Exception {
        SearchDetailActivity activity = open(new Intent().putExtra("type", 2), 5);
        assertEquals("女士宽松针织开衫",
                Shop.text(Shop.row(activity, activity.findViewById(R.id.rc_search), 0), R.id.item_goods_title));
    }

    @Test
    public void listsTheGoodsOfACategory() throws Exception {
        CategoryBean digital = new CategoryBean();
        digital.ID = "3";
        digital.Cate = "数码";
        // Type 5 with a CategoryBean is how CategoryActivity opens this screen; only ID and Cate
        // are set here.
        SearchDetailActivity activity = open(new Intent().putExtra("category", digital).putExtra("type", 5), 3);
        RecyclerView goods = activity.findViewById(R.id.rc_search);
        // Rows here show the price with the ￥ sign, and the first row is the 129.00 item.
        assertEquals("￥129.00", Shop.text(Shop.row(activity, goods, 0), R.id.item_goods_price));
        assertEquals("手机钢化膜两片装", Shop.text(Shop.row(activity, goods, 2), R.id.item_goods_title));
    }
}

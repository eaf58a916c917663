/*
 * Opens ShopDetailActivity with a GoodsBean passed as a search result and waits for the buy button
 * to read 立即购买, then buys through the confirm dialog and checks the link opened and the balance
 * the server keeps for Shop.PHONE. A first purchase asks to take the discount off the balance, a
 * repeat says nothing will be charged, and a buy confirmed after the detail reload failed still
 * opens the link. The controller is kept in a field so a test can pause and resume the screen
 * while StandIn is down.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.Screen;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.ShopDetailActivity;
import com.evlaza.library_comres.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest extends Shop {
    /**
     * The address every successful buy must open.
     */
    private static final String LINK = "https://detail.tmall.com/item.htm?id=1006";

    /**
     * Kept so the failure test can pause and resume the activity it opened.
     */
    private static ActivityController<ShopDetailActivity> controller;

    private static ShopDetailActivity open() throws Exception {
        GoodsBean earphones = new GoodsBean();
        earphones.TmID = "1006";
        earphones.Title = "蓝牙无线耳机";
        earphones.Money = "129.00";
        earphones.Discount = "20";
        // All goods fields are strings, the flag and the discount included.
        earphones.IsTmall = "true";
        earphones.Introduce = "降噪长续航,充电仓";
        Intent intent = new Intent().putExtra("searchinfo", earphones).putExtra("search", true);
        controller = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        ShopDetailActivity activity = controller.get();
        TextView buy = activity.findViewById(R.id.item_goods_detail_sure);
        // The button reads 立即购买 only once the detail has loaded from the server.
        StandIn.waitFor(() -> "立即购买".equals(buy.getText().toString()) ? true : null);
        return activity;
    }

    /** Taps 立即购买, confirms the dialog and returns the address that opens. */
    private static String buy(ShopDetailActivity activity, String question) throws Exception {
        activity.findViewById(R.id.item_goods_detail_sure).performClick();
        assertTrue(Screen.dialogShows(question));
        Shop.tapDialog("确定");
        // No activity has started until the dialog is confirmed and the server replies, so the
        // wait ends at the first started intent.
        return StandIn.waitFor(() -> shadowOf(activity).getNextStartedActivity()).getDataString();
    }

    @Test
    public void discountIsTakenOffTheBalanceThenTheBuyLinkOpens() throws Exception {
        ShopDetailActivity activity = open();
        assertEquals("￥129.00", Shop.text(activity.getWindow().getDecorView(), R.id.item_goods_detail_price));
        assertEquals("可折扣:20", Shop.text(activity.getWindow().getDecorView(), R.id.item_goods_detail_discount));
        assertTrue(Shop.text(activity.getWindow().getDecorView(), R.id.item_goods_detail_title).endsWith("蓝牙无线耳机"));

        assertEquals(LINK, buy(activity, "确定用20元话费抵扣20元现金吗,将从您的账户余额中扣除"));
        // After a discount of 20 the server holds the balance as "10.00" under its "Blance" key.
        assertEquals("10.00", StandIn.server().user(Shop.PHONE).get("Blance"));
    }

    @Test
    public void goodsAlreadyBoughtGoStraightToTheLink() throws Exception {
        buy(open(), "确定用20元话费抵扣20元现金吗,将从您的账户余额中扣除");
        // A second purchase of the same goods asks a different question and charges nothing, so
        // the balance stays at 10.00.
        assertEquals(LINK, buy(open(), "您已经购买过此商品,此次操作不扣话费"));
        assertEquals("10.00", StandIn.server().user(Shop.PHONE).get("Blance"));
    }

    @Test
    public void aPayConfirmedAfterTheDetailFailedOpensTheGoodsPage() throws Exception {
        ShopDetailActivity activity = open();
        TextView buy = activity.findViewById(R.id.item_goods_detail_sure);
        // The buy is tapped before the server goes down, so its dialog is already open.
        buy.performClick();
        StandIn.whileDown(() -> {
            // Pausing and resuming while the server is down makes the screen reload and fail,
            // turning the button text to 该活动已结束.
            controller.pause().resume();
            return StandIn.waitFor(() -> "该活动已结束".equals(buy.getText().toString()) ? true : null);
        });
        // The dialog opened before the failure is still confirmed once the server is back, and it
        // still opens the link and takes the discount.
        Shop.tapDialog("确定");
        assertEquals(LINK, StandIn.waitFor(() -> shadowOf(activity).getNextStartedActivity()).getDataString());
        assertEquals("10.00", StandIn.server().user(Shop.PHONE).get("Blance"));
    }
}

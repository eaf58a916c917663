/*
 * Checks the order screen's payment sheet, starting from a selected-items list that setUp seeds on
 * top of Store's sign-in. The total comes from that list: 2 x 1699.0 = 3398.0. Without a default
 * address, or with WeChat chosen, paying only shows a toast. With an address, the Alipay path
 * fails, and the test waits for the order it created to disappear from the user's orders held by
 * StandIn.server().
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.OrderActivity;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends Store {

    @Before
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // This runs after super.setUp and replaces the empty selected list that setUp saved.
        DaoHelper.getInstance().saveCartBeansSelctToSp(Arrays.asList(
                new CartBean("P008", "小米 8 二手9成新", "", "黑色", "64G", "1699.0", "", 2, true)));
    }

    private static OrderActivity openPaySheet() {
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals("￥3398.0", Store.text(screen, R.id.tv_order_total));
        Store.click(screen.findViewById(R.id.tv_order_sure));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_pay_root).getVisibility());
        return screen;
    }

    @Test
    public void withoutAnAddressOrByWeChatNothingIsOrdered() {
        OrderActivity screen = openPaySheet();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_address_root).getVisibility());
        Store.click(screen.findViewById(R.id.iv_pay_sure));
        assertEquals("请先添加收货地址", Store.toast());
        Store.click(screen.findViewById(R.id.pay_wx_root));
        Store.click(screen.findViewById(R.id.iv_pay_sure));
        assertEquals("暂不支持微信支付", Store.toast());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void alipayIsNotPaidSoTheOrderIsCancelled() throws Exception {
        // Gson reads this lenient JSON, with unquoted names and single-quoted strings, into the
        // default address the order screen shows.
        DaoHelper.getInstance().setDefaultAddressBean(new Gson().fromJson(
                "{ID:'A1',U_UserName:'张三',U_Tel:'13800138000',U_Address:'福建省-厦门市-湖里区 湖里大道1号',Active:true}", AddressBean.class));
        OrderActivity screen = openPaySheet();
        assertEquals("张三", Store.text(screen, R.id.tv_order_address_name));
        Store.click(screen.findViewById(R.id.iv_pay_sure));
        Store.until(() -> "支付失败".equals(Store.toast()));

        // The order number is stored when the order is placed, so it is non-empty even though
        // payment failed.
        final String orderId = DaoHelper.getInstance().getOrderNum();
        assertFalse(orderId.isEmpty());
        // The test waits until no order in the user's list has that number any more.
        final List<JsonObject> orders = (List<JsonObject>) StandIn.server().user("u1").get("orders");
        Store.until(() -> {
            for (JsonObject o : orders) if (orderId.equals(o.get("orderId").getAsString())) return false;
            return true;
        });
    }
}

/*
 * Checks the cart from two screens against what DaoHelper stores: the phone detail screen's
 * add-to-cart and buy-now sheet, and the cart screen's selection, counts, swipe deletion and
 * checkout. Each action is a click run to idle through Store, and the stored lists are read back
 * afterwards. The full cart and its selected subset are kept as two separate lists, and checking
 * out writes the subset the order screen starts from. A total is the selling price times the
 * count, summed over the selected rows.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.CartActivity;
import com.cyveria.org.activity.OrderActivity;
import com.cyveria.org.activity.PhoneDetailActivity;
import com.cyveria.org.utils.SwipeItemLayout;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends Store {

    @Test
    public void detailAddsToTheCartAndBuysNow() {
        PhoneBean phone = new PhoneBean();
        phone.prodSpareId = "P008";
        phone.projectName = "小米 8 二手9成新";
        phone.quotePrice = 2699.0;
        phone.sellingPrice = 1699.0;
        phone.memoryName = "64G";
        phone.colourName = "黑色";
        phone.prodSrc = "http://127.0.0.1/pic/phone.png";
        Intent intent = new Intent(ComApp.getContext(), PhoneDetailActivity.class).putExtra("phonebean", phone);
        PhoneDetailActivity screen = Robolectric.buildActivity(PhoneDetailActivity.class, intent).setup().get();
        assertEquals("￥1699.0", Store.text(screen, R.id.item_goods_detail_price));
        // The discount is the quote price less the selling price: 2699.0 - 1699.0 gives 1000.
        assertEquals("可折扣:1000", Store.text(screen, R.id.item_goods_detail_discount));

        Store.click(screen.findViewById(R.id.item_goods_detail_add_cart));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_order_root).getVisibility());
        // The sheet's counter starts at one, so two taps give the count of 3 that is stored below.
        Store.click(screen.findViewById(R.id.item_iv_cart_add));
        Store.click(screen.findViewById(R.id.item_iv_cart_add));
        Store.click(screen.findViewById(R.id.tv_pay_order_sure));
        assertEquals("该物品已添加至购物车", Store.toast());
        List<CartBean> cart = DaoHelper.getInstance().getCartBeansFromSp();
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getNum());

        // Buy-now goes through the same sheet but opens the order screen instead; the selected
        // list then holds only this phone, and the full cart ends with two entries.
        Store.click(screen.findViewById(R.id.item_goods_detail_sure));
        Store.click(screen.findViewById(R.id.tv_pay_order_sure));
        assertEquals(OrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<CartBean> selected = DaoHelper.getInstance().getCartBeansSelctFromSp();
        assertEquals(1, selected.size());
        assertEquals("P008", selected.get(0).getId());
        assertEquals(2, DaoHelper.getInstance().getCartBeansFromSp().size());
    }

    @Test
    public void cartSelectsCountsDeletesAndChecksOut() {
        // Only the first item starts selected, so the total is 1699.0 and the checkout label
        // counts one item.
        DaoHelper.getInstance().saveCartBeansToSp(Arrays.asList(
                new CartBean("P008", "小米 8 二手9成新", "", "黑色", "64G", "1699.0", "", 1, true),
                new CartBean("P012", "OPPO A5 二手", "", "幻镜粉", "32G", "899.0", "", 1, false),
                new CartBean("P014", "vivo Y93 二手", "", "极光蓝", "32G", "849.0", "", 2, false)));
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rc_cart_mall);
        assertEquals(3, Store.rows(list));
        assertEquals("￥1699.0", Store.text(screen, R.id.tv_cart_total));
        assertEquals("结算(1)", Store.text(screen, R.id.tv_cart_sure));

        // Raising the first row's count to 2 doubles its share to 2 x 1699.0 = 3398.0, and the new
        // count is saved at once.
        Store.click(Store.row(list, 0, R.id.item_iv_cart_add));
        assertEquals("￥3398.0", Store.text(screen, R.id.tv_cart_total));
        assertEquals(2, DaoHelper.getInstance().getCartBeansFromSp().get(0).getNum());
        // Select-all adds the other two items: 3398.0 + 899.0 + 2 x 849.0 = 5995.0 over three
        // items.
        Store.click(screen.findViewById(R.id.cart_selt_root));
        assertEquals("￥5995.0", Store.text(screen, R.id.tv_cart_total));
        assertEquals("结算(3)", Store.text(screen, R.id.tv_cart_sure));

        // The row's root sits inside its SwipeItemLayout, so its parent is the swipeable view; the
        // drag starts 400 px in, at the row's vertical middle, and moves 200 px left to open the
        // delete button.
        View third = (View) Store.row(list, 2, R.id.item_root).getParent();
        Store.drag(list, 400, third.getTop() + third.getHeight() / 2f, -200, 0);
        assertTrue(((SwipeItemLayout) third).isOpen());
        // Deleting the third item (2 x 849.0) removes it from the list, from the store and from
        // the selection: 5995.0 - 1698.0 = 4297.0.
        Store.click(third.findViewById(R.id.item_cart_delete));
        assertEquals(2, Store.rows(list));
        assertEquals(2, DaoHelper.getInstance().getCartBeansFromSp().size());
        assertEquals("￥4297.0", Store.text(screen, R.id.tv_cart_total));
        assertEquals("结算(2)", Store.text(screen, R.id.tv_cart_sure));
        assertEquals(2, DaoHelper.getInstance().getCartBeansSelctFromSp().size());

        // Tapping a selected row deselects it: 4297.0 - 899.0 = 3398.0, which leaves only the
        // first item, with its count of 2, to check out.
        Store.click(Store.row(list, 1, R.id.item_root));
        assertEquals("￥3398.0", Store.text(screen, R.id.tv_cart_total));
        Store.click(screen.findViewById(R.id.tv_cart_sure));
        assertEquals(OrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<CartBean> selected = DaoHelper.getInstance().getCartBeansSelctFromSp();
        assertEquals(1, selected.size());
        assertEquals(2, selected.get(0).getNum());
    }
}

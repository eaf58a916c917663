/*
 * Walks through the order list's paging: a first page of three orders, one more order on pull-up,
 * then a toast saying everything is loaded. Along the way it checks the state text and the
 * logistics button each row shows. The second test makes one load-more fail inside
 * StandIn.whileDown, then retries it and refreshes, checking that the rows and each order's nested
 * item list stay consistent.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.OrderListActivity;
import com.cyveria.org.activity.WuLiuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends Store {

    @Test
    public void ordersPageInAndAShippedOneShowsItsLogistics() throws Exception {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rc_order_list);
        // Replies arrive on the main looper, so the test waits for the rows instead of reading
        // them at once.
        Store.until(() -> Store.rows(list) == 3);
        assertEquals(View.VISIBLE, Store.row(list, 0, R.id.item_tv_order_list_gotoorder).getVisibility());
        assertEquals("已完成", Store.text(list, 1, R.id.item_tv_order_list_state));
        assertEquals("人工完成", Store.text(list, 2, R.id.item_tv_order_list_state));

        View spring = screen.findViewById(R.id.spr);
        // Dragging the spring layout 600 px upward asks for the next page.
        Store.drag(spring, 0, -600);
        Store.until(() -> Store.rows(list) == 4);
        assertEquals("已支付", Store.text(list, 3, R.id.item_tv_order_list_state));
        Store.drag(spring, 0, -600);
        Store.until(() -> "已全部加载".equals(Store.toast()));

        // The first order's logistics button opens the logistics screen from the recorded intent;
        // that screen shows the order number and loads its tracking steps.
        Store.click(Store.row(list, 0, R.id.item_tv_order_list_gotoorder));
        Intent track = shadowOf(screen).getNextStartedActivity();
        WuLiuActivity wuliu = Robolectric.buildActivity(WuLiuActivity.class, track).setup().get();
        assertEquals("订单编号:D2019030100012", Store.text(wuliu, R.id.tv_wuliu_orderid));
        final RecyclerView steps = wuliu.findViewById(R.id.rc_wuliu_list);
        Store.until(() -> Store.rows(steps) == 4);
        assertEquals("[厦门市]快件已到达 厦门湖里集散中心", Store.text(steps, 0, R.id.item_wuliu_content));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndARefreshKeepsOneDividerARow() throws Exception {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rc_order_list);
        Store.until(() -> Store.rows(list) == 3);
        // Each order row holds its own list of items, which has exactly one divider decoration
        // both before and after a refresh, so rebinding does not stack more.
        assertEquals(1, ((RecyclerView) Store.row(list, 0, R.id.rc_orderlist_list)).getItemDecorationCount());
        View spring = screen.findViewById(R.id.spr);
        // The failed load-more shows a toast and leaves the third row as it was, and the next pull
        // then appends the fourth row.
        StandIn.whileDown(() -> {
            Store.drag(spring, 0, -600);
            Store.until(() -> Store.toast() != null);
            return null;
        });
        assertEquals("人工完成", Store.text(list, 2, R.id.item_tv_order_list_state));
        Store.drag(spring, 0, -600);
        Store.until(() -> Store.rows(list) == 4);

        // A downward drag refreshes from the first page, which brings the list back to three rows.
        Store.drag(spring, 0, 600);
        Store.until(() -> Store.rows(list) == 3);
        assertEquals(1, ((RecyclerView) Store.row(list, 0, R.id.rc_orderlist_list)).getItemDecorationCount());
    }
}

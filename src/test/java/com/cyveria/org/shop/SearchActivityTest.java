/*
 * Drives SearchActivity against the server: open() builds the screen and waits for the six goods
 * of the first page, and each test then types, taps tags or headers, or drags the list, and waits
 * for the adapter to reach an exact count. The tests cover the hot and recent tag rows, keyword
 * search and its memory in DaoHelper, the price sort header, paging by pulling up past the last
 * row, and the goods detail intent. searchThenClear and pullUp act like a user on the shared
 * activity, so each test's steps depend on the screen state the one before left behind.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.SearchActivity;
import com.cyveria.org.activity.ShopDetailActivity;
import com.cyveria.org.utils.FlowLayout;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends Served {
    private SearchActivity activity;
    private RecyclerView goods;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        goods = activity.findViewById(R.id.rc_search);
        // The first page holds six goods; later counts in the paging test build on it.
        waitForGoods(6);
    }

    private void waitForGoods(int count) throws Exception {
        // Waits for an exact count, not just a non-empty list, so a stale list of another size
        // does not end the wait.
        StandIn.waitFor(() -> goods.getAdapter().getItemCount() == count ? true : null);
    }

    private String title(int position) {
        return Shop.text(Shop.row(activity, goods, position), R.id.item_goods_title);
    }

    private String price(int position) {
        return Shop.text(Shop.row(activity, goods, position), R.id.item_goods_price);
    }

    @Test
    public void showsHotTagsAndGoods() {
        FlowLayout hot = activity.findViewById(R.id.rc_search_hotsearch);
        // Four hot tags, with 女装 first.
        assertEquals(4, hot.getChildCount());
        assertEquals("女装", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals("夏季新款碎花连衣裙", title(0));
    }

    @Test
    public void keywordSearchListsMatchesAndIsRemembered() throws Exception {
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForGoods(1);
        assertEquals("蓝牙无线耳机", title(0));
        // The keyword becomes the head of the stored recent list and the first recent tag.
        assertEquals("耳机", DaoHelper.getInstance().getRecentSearchList().get(0));
        FlowLayout recent = activity.findViewById(R.id.rc_search_recentsearch);
        assertEquals("耳机", ((TextView) recent.getChildAt(0)).getText().toString());
        box.setText("没有这种商品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches shows the no-data view instead of rows.
        StandIn.waitFor(() -> activity.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void sortHeaderResorts() throws Exception {
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("数码");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForGoods(3);
        // The first tap on the price header sorts ascending (9.90, 79.00, 129.00); the second tap
        // at the next click reverses it.
        activity.findViewById(R.id.header_root_price).performClick();
        StandIn.waitFor(() -> price(0).equals("9.90") ? true : null);
        assertEquals("79.00", price(1));
        assertEquals("129.00", price(2));
        activity.findViewById(R.id.header_root_price).performClick();
        StandIn.waitFor(() -> price(0).equals("129.00") ? true : null);
        assertEquals("9.90", price(2));
    }

    /** Types the text, presses search and waits for that many goods; then clears the box to show the tags. */
    private void searchThenClear(String text, int count) throws Exception {
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForGoods(count);
        // Clearing the box brings the tag rows back, so the next tap can hit a tag.
        box.setText("");
    }

    @Test
    public void aHotTagSortsItsOwnGoodsAndATypedOrRecentSearchLeavesItsCategory() throws Exception {
        FlowLayout hot = activity.findViewById(R.id.rc_search_hotsearch);
        searchThenClear("耳机", 1);
        // After a typed search, tapping the first hot tag lists its three goods, and sorting by
        // price puts 69.00 first, so the sort applies to the tag's goods, not to the earlier
        // keyword results.
        hot.getChildAt(0).performClick();
        waitForGoods(3);
        activity.findViewById(R.id.header_root_price).performClick();
        StandIn.waitFor(() -> price(0).equals("69.00") ? true : null);

        searchThenClear("耳机", 1);
        hot.getChildAt(0).performClick();
        waitForGoods(3);
        ((FlowLayout) activity.findViewById(R.id.rc_search_recentsearch)).getChildAt(0).performClick();
        // Tapping the recent tag runs that keyword again and leaves the hot tag's category: one
        // result.
        waitForGoods(1);
        assertEquals("蓝牙无线耳机", title(0));
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        pullUp();
        // Pages hold six goods, so pulling up twice gives 12 and then 14, the last page being
        // partial.
        waitForGoods(12);
        pullUp();
        waitForGoods(14);
        assertEquals("哑光口红礼盒", title(13));
        pullUp();
        // A third pull finds nothing more, shows the all-loaded toast and leaves the count at 14.
        StandIn.waitFor(() -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(14, goods.getAdapter().getItemCount());
        // A new typed search starts again at page 1.
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForGoods(1);
    }

    /** Drags the list up from its last row, as a finger would. */
    private void pullUp() {
        // The drag only pulls up once the list sits at its last row, so it is scrolled there and
        // laid out first.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        Shop.layout(activity);
        View spring = activity.findViewById(R.id.spr);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up, 50 ms apart, take the finger from y 1200 to 300, an upward drag
        // of 900 pixels at x 500.
        int[] ys = {1200, 1150, 700, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
        // Idling the main looper lets the load the drag started be posted and run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensTheGoodsDetail() {
        Shop.row(activity, goods, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 carries TmID "1002" in "searchinfo", with "search" set true, the extras
        // ShopDetailActivityTest builds by hand.
        assertEquals("1002", ((GoodsBean) started.getSerializableExtra("searchinfo")).TmID);
        assertTrue(started.getBooleanExtra("search", false));
    }
}

/*
 * Tests the search screen. A keyword typed and sent with the keyboard's search key loads matching
 * phones, and each keyword is kept in a recent-search list, newest first, shown as chips in a
 * FlowLayout. The second test checks paging at six rows a page, a load-more that fails once and is
 * retried, and a sort that goes back to the first page.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneSearchActivity;
import com.cyveria.org.utils.FlowLayout;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneSearchTest extends Store {

    /** Types the words in the box and presses the keyboard's search key. */
    private static void search(EditText box, String words) {
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordsFindPhonesAndStayAsRecentChips() throws Exception {
        PhoneSearchActivity screen = Robolectric.buildActivity(PhoneSearchActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.edt_search);
        final RecyclerView list = screen.findViewById(R.id.rc_search);
        FlowLayout chips = screen.findViewById(R.id.rc_search_recentsearch);

        search(box, "小米");
        Store.until(() -> Store.rows(list) == 3);
        assertEquals("红米 Note 7 二手", Store.text(list, 0, R.id.item_tel_title));

        search(box, "iphone");
        Store.until(() -> Store.rows(list) == 4);
        // The later search comes first in the stored list, and each keyword has one chip.
        assertEquals(Arrays.asList("iphone", "小米"), DaoHelper.getInstance().getRecentSearchList());
        assertEquals(2, chips.getChildCount());

        // Tapping the older chip runs its search again and moves that keyword to the front.
        Store.click(chips.getChildAt(1));
        Store.until(() -> Store.rows(list) == 3);
        assertEquals(Arrays.asList("小米", "iphone"), DaoHelper.getInstance().getRecentSearchList());

        // Clearing empties the stored list and hides the whole recent-search block.
        Store.click(screen.findViewById(R.id.iv_recent_search_del));
        assertTrue(DaoHelper.getInstance().getRecentSearchList().isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.recent_search_root).getVisibility());
    }

    @Test
    public void sortsAndFailedLoadsKeepThePagesInOrder() throws Exception {
        PhoneSearchActivity screen = Robolectric.buildActivity(PhoneSearchActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.edt_search);
        final RecyclerView list = screen.findViewById(R.id.rc_search);
        View spring = screen.findViewById(R.id.spr);
        search(box, "二手");
        Store.until(() -> Store.rows(list) == 6);

        // A failed load-more is asked again, so the second page follows the first.
        list.scrollToPosition(5);
        Store.until(() -> !list.canScrollVertically(1));
        Store.loadMoreAfterAFailure(spring);
        Store.until(() -> Store.rows(list) == 12);
        // Row 6 is the first row of the second page, so the retried page was appended right after
        // the first one.
        assertEquals("OPPO R17 二手95新", Store.text(list, 6, R.id.item_tel_title));

        // A sort starts again at the first page.
        Store.click(screen.findViewById(R.id.header_root_price));
        // A new sort drops the loaded pages and shows a fresh first page of six rows, led by a
        // different phone.
        Store.until(() -> Store.rows(list) == 6);
        assertEquals("iPhone X 二手9成新", Store.text(list, 0, R.id.item_tel_title));
    }
}

/*
 * Hosts TeleBookFragment over the device contacts given by the Dial base class. It checks that
 * contacts are sorted by the pinyin letter of their names. It checks that the filter box matches a
 * name, pinyin initials or part of a number. It checks that the letter index bar scrolls to a
 * position in the filtered list. Tapping a row must open PhoneDetailsActivity with the contact's
 * name, number and id.
 */
package com.cyveria.org.dial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneDetailsActivity;
import com.cyveria.org.fragment.TeleBookFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** TeleBookFragment: the device's contacts by letter, a filter, and a contact's screen. */
@RunWith(RobolectricTestRunner.class)
public class TeleBookFragmentTest extends Dial {
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        main = Dial.host(new TeleBookFragment());
        list = main.get().findViewById(R.id.rv);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Each row is scrolled into view and bound before its title is read, so the list gives
        // every row in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(Dial.text(Dial.row(main.get(), list, i), R.id.title));
        return names;
    }

    private void type(String text) {
        ((EditText) main.get().findViewById(R.id.filter_edit)).setText(text);
    }

    @Test
    public void theDevicesContactsAreSortedByLetter() {
        // The order follows each name's first letter: A, L, T, W, Z.
        assertEquals("[阿强, 李四, Tom, 王五, 张三]", names().toString());
    }

    @Test
    public void typingFiltersByNamePinyinInitialsOrNumber() {
        type("李");
        assertEquals("[李四]", names().toString());
        type("zs");
        assertEquals("[张三]", names().toString());
        // A run of digits matches inside a number, here the landline 02088886666.
        type("0208888");
        assertEquals("[王五]", names().toString());
        type("xyz");
        assertEquals("[]", names().toString());
        // When nothing matches, the empty-list notice is shown.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.title_layout_no_friends).getVisibility());
    }

    @Test
    public void aLetterScrollsToItsContactInTheFilteredList() {
        int[] scrolled = {-1};
        // This layout manager records the position the index bar scrolls to, so the target can be
        // checked without reading the scroll offset.
        list.setLayoutManager(new LinearLayoutManager(main.get()) {
            @Override
            public void scrollToPositionWithOffset(int position, int offset) {
                scrolled[0] = position;
                super.scrollToPositionWithOffset(position, offset);
            }
        });
        type("13");
        // "13" drops the landline contact, so the list keeps four rows, numbered 0 to 3.
        assertEquals("[阿强, 李四, Tom, 张三]", names().toString());
        View bar = main.get().findViewById(R.id.indexBar);
        // A touch at the bottom of the bar picks its lowest letter; the expected 3 is that
        // contact's place in the filtered list, not the 4 it holds in the full list.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals(3, scrolled[0]);
    }

    @Test
    public void aTapOpensTheContactsScreen() throws Exception {
        Dial.row(main.get(), list, 1).findViewById(R.id.content).performClick();
        Intent detail = Dial.started(main.get(), PhoneDetailsActivity.class);
        assertEquals("李四", detail.getStringExtra("phone_name"));
        assertEquals("13900000002", detail.getStringExtra("phone_number"));
        // 2 is the id expected for the second of the device's contacts.
        assertEquals(2, detail.getIntExtra("contact_id", 0));
    }
}

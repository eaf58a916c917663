/*
 * Hosts DialKeyFragment over the contacts and calls set up by the Dial base class. It presses
 * digit keys and reads the numbers in the contact list's adapter to check filtering. Tapping a
 * filtered contact, a recent call or the call key must start DialBackActivity with the matching
 * name and number extras. With nothing typed, the call key must show a toast instead.
 */
package com.cyveria.org.dial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.cyveria.org.R;
import com.cyveria.org.activity.DialBackActivity;
import com.cyveria.org.fragment.DialKeyFragment;
import com.evlaza.library_comres.bean.MailistModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** DialKeyFragment: the key pad over the stored contacts and the recent calls. */
@RunWith(RobolectricTestRunner.class)
public class DialKeyFragmentTest extends Dial {
    /**
     * The array is indexed by digit, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.dial_pad_key_0, R.id.dial_pad_key_1, R.id.dial_pad_key_2, R.id.dial_pad_key_3,
            R.id.dial_pad_key_4, R.id.dial_pad_key_5, R.id.dial_pad_key_6, R.id.dial_pad_key_7, R.id.dial_pad_key_8,
            R.id.dial_pad_key_9};
    private ListView contacts;

    @Before
    public void open() throws Exception {
        main = Dial.host(new DialKeyFragment());
        contacts = main.get().findViewById(R.id.list_maillist);
    }

    private void press(String digits) {
        // c - '0' turns the characters '0' to '9' into indexes 0 to 9; any other character would
        // fall outside the array.
        for (char c : digits.toCharArray()) main.get().findViewById(KEYS[c - '0']).performClick();
    }

    private List<String> shown() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) numbers.add(((MailistModel) contacts.getAdapter().getItem(i)).getMailnumber());
        return numbers;
    }

    @Test
    public void typingFiltersTheStoredContactsByNumber() {
        // Before any key is pressed, the list shows no contacts.
        assertEquals("[]", shown().toString());
        press("13");
        // "13" matches the four mobile numbers but not 02088886666, which does not contain "13".
        assertEquals("[13800138001, 13900000002, 13600000003, 13700000004]", shown().toString());
        press("9");
        assertEquals("[13900000002]", shown().toString());
        // Delete removes the 9, leaving "13", and pressing 6 makes "136", which only 13600000003
        // matches.
        main.get().findViewById(R.id.dial_pad_delete).performClick();
        press("6");
        assertEquals("[13600000003]", shown().toString());
    }

    @Test
    public void aContactOrARecentCallOpensTheCallBack() throws Exception {
        press("139");
        // After "139" the only row left, at position 0, is the one contact with that number.
        Dial.tap(main.get(), contacts, 0);
        Intent call = Dial.started(main.get(), DialBackActivity.class);
        assertEquals("李四", call.getStringExtra("phone_name"));
        assertEquals("13900000002", call.getStringExtra("phone_number"));

        // Position 1 of the recent list is the second call, 10086, which has no name.
        Dial.tap(main.get(), (ListView) main.get().findViewById(R.id.list_recent_tel), 1);
        call = Dial.started(main.get(), DialBackActivity.class);
        assertEquals("10086", call.getStringExtra("phone_number"));
    }

    @Test
    public void theCallKeyAsksForANumberThenCallsItBack() throws Exception {
        press("10");
        // A long press on delete clears the "10" that was typed, so the call key sees empty input.
        main.get().findViewById(R.id.dial_pad_delete).performLongClick();
        main.get().findViewById(R.id.dial_pad_call).performClick();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());

        press("10086");
        main.get().findViewById(R.id.dial_pad_call).performClick();
        assertEquals("10086", Dial.started(main.get(), DialBackActivity.class).getStringExtra("phone_number"));
    }
}

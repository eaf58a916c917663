/*
 * Seeds five contacts through MyApplication.saveTelsBookToSp before building TelBookActivity, then
 * reads rows back through Shop.row so off-screen positions are scrolled into view. The tests cover
 * ordering by index letter, filtering by name, initials or digits, re-reading the device's
 * contacts after an insert returns RESULT_OK, and the call, SMS and edit intents of one contact's
 * detail screen. The contact ids set here (1 to 5) reach the edit URI, and the stored number text,
 * spaces included, reaches the call and SMS intents unchanged.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyveria.org.MyApplication;
import com.cyveria.org.DeviceTable;
import com.cyveria.org.R;
import com.cyveria.org.activity.DialBackActivity;
import com.cyveria.org.activity.PhoneDetailsActivity;
import com.cyveria.org.activity.TelBookActivity;
import com.cyveria.org.telebook.GroupMemberBean;
import com.cyveria.org.telebook.SortGroupMemberAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The phone book (TelBookActivity) and one contact (PhoneDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {
    private TelBookActivity book;
    private RecyclerView list;

    @Before
    public void open() {
        // As MainActivity stores the device's contacts.
        List<GroupMemberBean> contacts = new ArrayList<>();
        // The mix is deliberate: a number with spaces, a Latin name among Chinese ones, and a
        // landline, each of which a later test leans on.
        String[][] rows = {{"张三", "138 0013 8001"}, {"李四", "13900000002"}, {"Tom", "13600000003"}, {"阿强", "13700000004"}, {"王五", "02088886666"}};
        for (int i = 0; i < rows.length; i++) {
            GroupMemberBean contact = new GroupMemberBean();
            contact.setName(rows[i][0]);
            contact.setPhone(rows[i][1]);
            // Ids run from 1 in insertion order, so 张三 gets id 1, which the edit URI at the end
            // checks.
            contact.setContact_id(i + 1);
            contacts.add(contact);
        }
        // Contacts must be saved before the activity is built, since it reads them when it starts.
        MyApplication.saveTelsBookToSp(contacts);
        book = Robolectric.buildActivity(TelBookActivity.class).setup().get();
        list = book.findViewById(R.id.rv);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the title of every adapter position, scrolling through Shop.row when a row is off
        // screen, so the list is complete and not just the visible rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(Shop.text(Shop.row(book, list, i), R.id.title));
        return names;
    }

    private void type(String text) {
        ((EditText) book.findViewById(R.id.filter_edit)).setText(text);
    }

    @Test
    public void listsTheContactsByLetter() {
        // The order follows the index letters below (A, L, T, W, Z), not the order the contacts
        // were saved in.
        assertEquals("[阿强, 李四, Tom, 王五, 张三]", names().toString());
        List<String> letters = new ArrayList<>();
        for (GroupMemberBean contact : ((SortGroupMemberAdapter) list.getAdapter()).getDatas()) letters.add(contact.getBaseIndexTag());
        assertEquals("[A, L, T, W, Z]", letters.toString());
    }

    @Test
    public void typingFiltersByNameInitialsOrNumber() {
        type("李");
        assertEquals("[李四]", names().toString());
        type("zs");
        assertEquals("[张三]", names().toString());
        type("1380013");
        // The digits 1380013 match "138 0013 8001", so the filter compares numbers with their
        // spaces ignored.
        assertEquals("[张三]", names().toString());
        type("(");
        assertEquals("[]", names().toString());
        type("xyz");
        assertEquals("[]", names().toString());
        // When the filter leaves nothing, the no-friends layout is shown.
        assertEquals(View.VISIBLE, book.findViewById(R.id.title_layout_no_friends).getVisibility());
    }

    @Test
    public void addingAContactRereadsTheDevicesContacts() {
        // Registers DeviceTable as the contacts provider and inserts one row, so a re-read after
        // the insert finds only 赵六.
        DeviceTable device = Robolectric.setupContentProvider(DeviceTable.class, ContactsContract.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(Phone.DISPLAY_NAME, "赵六");
        row.put(Phone.NUMBER, "13500000005");
        row.put(Phone.CONTACT_ID, 9);
        device.insert(Phone.CONTENT_URI, row);

        book.findViewById(R.id.comres_toolbar_right_menu_icon).performClick();
        Intent insert = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // Returning RESULT_OK for the insert makes the book read the device's contacts again; the
        // list then holds only 赵六, replacing the five saved ones instead of adding to them.
        shadowOf(book).receiveResult(insert, Activity.RESULT_OK, null);
        assertEquals("[赵六]", names().toString());
    }

    @Test
    public void aContactsCallBackSmsAndEditOpenTheirScreens() {
        // Position 4 is 张三, last in letter order.
        Shop.row(book, list, 4).performClick();
        Intent detail = shadowOf(book).getNextStartedActivity();
        assertEquals(PhoneDetailsActivity.class.getName(), detail.getComponent().getClassName());
        PhoneDetailsActivity contact = Robolectric.buildActivity(PhoneDetailsActivity.class, detail).setup().get();
        assertEquals("张三", Shop.text(contact.getWindow().getDecorView(), R.id.tv_phone_detail_name));

        contact.findViewById(R.id.dail_root).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), call.getComponent().getClassName());
        // The number is passed exactly as stored, spaces included.
        assertEquals("138 0013 8001", call.getStringExtra("phone_number"));

        contact.findViewById(R.id.message_root).performClick();
        Intent sms = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:138 0013 8001", sms.getDataString());

        contact.findViewById(R.id.comres_toolbar_right_menu_text).performClick();
        Intent edit = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // The edit URI ends in the contact id, 1 for 张三.
        assertEquals("content://com.android.contacts/contacts/1", edit.getDataString());
    }
}

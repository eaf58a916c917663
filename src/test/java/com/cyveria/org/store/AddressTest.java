/*
 * Drives the address book through its two screens: the list screen asks to start the detail
 * screen, and the test builds that screen from the recorded intent, fills it in and saves. The
 * stored default address is read back through DaoHelper to show what each save, edit or default
 * change wrote, and the list adapter's count shows the rows. After each save the test pauses and
 * resumes the list before counting rows. Store.setUp has already cleared any default address, so
 * the book starts empty.
 */
package com.cyveria.org.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyveria.org.R;
import com.cyveria.org.activity.AddressActivity;
import com.cyveria.org.activity.AddressDetailActivity;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends Store {

    /**
     * Robolectric records a started activity but does not launch it, so the detail screen is built
     * and set up here from the intent the list screen asked for.
     */
    private static AddressDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(AddressDetailActivity.class, intent).setup().get();
    }

    private static void fill(AddressDetailActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Adds an address through the detail screen, with the city picker's preset region. */
    private static void add(AddressActivity list, String name, String tel, String street) throws Exception {
        Store.click(list.findViewById(R.id.tv_address_add));
        final AddressDetailActivity screen = detail(shadowOf(list).getNextStartedActivity());
        fill(screen, R.id.edt_address_name, name);
        fill(screen, R.id.edt_address_tel, tel);
        // The region can only be set through the picker; confirming its dialog keeps the preset
        // region, the same one the main test asserts.
        Store.click(screen.findViewById(R.id.address_root));
        Store.clickText(Store.latestDialog(), "确定");
        fill(screen, R.id.edt_address_detail, street);
        Store.click(screen.findViewById(R.id.tv_address_save));
        // The screen finishes only after the save has run on the looper, so waiting for that stops
        // the next step from running ahead of it.
        Store.until(screen::isFinishing);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = c.get();
        final RecyclerView rows = list.findViewById(R.id.rc_address);
        // The book is empty after setUp, so once the list's load arrives the screen shows its
        // no-data view.
        Store.until(() -> list.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE);

        Store.click(list.findViewById(R.id.tv_address_add));
        AddressDetailActivity form = detail(shadowOf(list).getNextStartedActivity());
        // Each save below is tried with one more field filled in, so the toasts show the checks
        // run in order: recipient, phone, region, then street detail.
        Store.click(form.findViewById(R.id.tv_address_save));
        assertEquals("请输入收货人", Store.toast());
        fill(form, R.id.edt_address_name, "张三");
        Store.click(form.findViewById(R.id.tv_address_save));
        assertEquals("请输入联系电话", Store.toast());
        fill(form, R.id.edt_address_tel, "13800138000");
        Store.click(form.findViewById(R.id.tv_address_save));
        assertEquals("请输入所在地", Store.toast());
        Store.click(form.findViewById(R.id.address_root));
        Store.clickText(Store.latestDialog(), "确定");
        assertEquals("福建省-厦门市-湖里区", Store.text(form, R.id.tv_address_address));
        Store.click(form.findViewById(R.id.tv_address_save));
        assertEquals("请输入详细地址", Store.toast());
        fill(form, R.id.edt_address_detail, "湖里大道1号");
        Store.click(form.findViewById(R.id.tv_address_save));
        Store.until(form::isFinishing);

        // Pausing and resuming makes the list screen load again, and the new row is counted only
        // after that.
        c.pause().resume();
        Store.until(() -> Store.rows(rows) == 1);
        // The first address becomes the default, and its stored address is the region and the
        // street detail joined by one space.
        assertEquals("福建省-厦门市-湖里区 湖里大道1号", DaoHelper.getInstance().getDefaultAddressBean().getU_Address());

        Store.click(Store.row(rows, 0, R.id.item_address_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit intent carries whether the row is the default, along with the fields the detail
        // screen fills in.
        assertTrue(edit.getBooleanExtra("isDefault", false));
        AddressDetailActivity editor = detail(edit);
        assertEquals("湖里大道1号", Store.text(editor, R.id.edt_address_detail));
        fill(editor, R.id.edt_address_detail, "湖里大道2号");
        Store.click(editor.findViewById(R.id.tv_address_save));
        Store.until(() -> DaoHelper.getInstance().getDefaultAddressBean().getU_Address().endsWith("2号"));
        // The looper's clock is moved 500 ms ahead so that work the save posted with a delay, up
        // to finishing the editor, has run.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertTrue(editor.isFinishing());

        add(list, "李四", "13900139000", "软件园二期");
        c.pause().resume();
        Store.until(() -> Store.rows(rows) == 2);
        assertEquals("李四", Store.text(rows, 1, R.id.item_tv_address_name));
        // Making the second row the default moves the stored default to that contact.
        Store.click(Store.row(rows, 1, R.id.item_address_default));
        Store.until(() -> "李四".equals(DaoHelper.getInstance().getDefaultAddressBean().getU_UserName()));

        // Deleting asks for confirmation in a dialog; afterwards the first row is gone and the
        // second contact moves up to position 0.
        Store.click(Store.row(rows, 0, R.id.item_address_del));
        Store.clickText(Store.latestDialog(), "确定");
        Store.until(() -> Store.rows(rows) == 1);
        assertEquals("李四", Store.text(rows, 0, R.id.item_tv_address_name));
    }
}

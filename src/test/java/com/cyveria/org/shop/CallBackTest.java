/*
 * Exercises DialBackActivity, RecentDialActivity and CdrCheckActivity for the user Shop signs in,
 * building each screen with Robolectric and waiting on StandIn for results the server supplies.
 * dial() is shared: it opens the call screen for a number and returns only once the region lookup
 * has filled in, and the summary test relies on two such dials being what CdrCheckActivity counts.
 * Call records come from DeviceTable's call rows, copied into DaoHelper the way the main screen
 * does before the list is opened.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.org.DeviceTable;
import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.CdrCheckActivity;
import com.cyveria.org.activity.DialBackActivity;
import com.cyveria.org.activity.RecentDialActivity;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The dialer's own screens: call back, call records and the call-record summary. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest extends Shop {

    /**
     * Builds the call screen with the name and number extras, then waits until the region text is
     * non-empty, so a caller gets an activity whose lookup has finished.
     */
    private static DialBackActivity dial(String number) throws Exception {
        Intent intent = new Intent().putExtra("phone_name", "未备注联系人").putExtra("phone_number", number);
        DialBackActivity activity = Robolectric.buildActivity(DialBackActivity.class, intent).setup().get();
        TextView region = activity.findViewById(R.id.tv_callback_address);
        // The supplier yields null while the region is empty and true once it has text, the form
        // waitFor is given throughout these tests.
        StandIn.waitFor(() -> region.length() > 0 ? true : null);
        return activity;
    }

    @Test
    public void callBackShowsTheRegionAndOperatorAndHangsUp() throws Exception {
        DialBackActivity activity = dial("13905920000");
        assertEquals("13905920000", Shop.text(activity.getWindow().getDecorView(), R.id.tv_callback_phone));
        // Region and operator come back as one string joined by a space.
        assertEquals("厦门 中国移动", Shop.text(activity.getWindow().getDecorView(), R.id.tv_callback_address));
        // Tapping hang-up finishes the activity, which isFinishing shows without running the rest
        // of the lifecycle.
        activity.findViewById(R.id.iv_callback_handup).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callRecordsListTheStoredCallsAndCallBack() {
        // Two call rows: one named, one with a null name, so the list has to show a row with no
        // stored name.
        DeviceTable.calls(new String[][]{{"张三", "13800138001"}, {null, "02088886666"}});
        // As MainActivity stores them.
        DaoHelper.getInstance().setMobileBean(Util.getDataList(ComApp.getContext()));

        RecentDialActivity activity = Robolectric.buildActivity(RecentDialActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_recent_tel);
        // The ListView has no child rows until the window is measured and laid out.
        Shop.layout(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("张三", Shop.text(list.getChildAt(0), R.id.item_recent_tel_name));
        assertEquals("02088886666", Shop.text(list.getChildAt(1), R.id.item_recent_tel_phone));

        // Clicking position 1 (the unnamed landline) must start the call screen with that row's
        // number in phone_number.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("02088886666", started.getStringExtra("phone_number"));
    }

    @Test
    public void summaryShowsCountMinutesAndMoneyOfTheRecordedCalls() throws Exception {
        // Two calls dialled here are what the summary counts; the expected count of 2 below
        // depends on both.
        dial("13905920000");
        dial("02088886666");
        CdrCheckActivity activity = Robolectric.buildActivity(CdrCheckActivity.class).setup().get();
        View bars = activity.findViewById(R.id.crd_root);
        // The bars are read only after the summary view turns visible, that is, after the server's
        // reply has been applied.
        StandIn.waitFor(() -> bars.getVisibility() == View.VISIBLE ? true : null);
        // Advancing the main looper two seconds lets delayed posts on it run before the content
        // descriptions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The three bars expose their figures as content descriptions, read as strings.
        assertEquals("2", activity.findViewById(R.id.circle_bar_1).getContentDescription());
        assertEquals("2.5", activity.findViewById(R.id.circle_bar_2).getContentDescription());
        assertEquals("0.48", activity.findViewById(R.id.circle_bar_3).getContentDescription());
    }
}

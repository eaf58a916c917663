package com.cyveria.org.dial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.org.DeviceTable;
import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Support of the dial tests (their base): a logged-in user, the device's contacts and calls, and
 * MainActivity hosting the fragment under test, closed after each test.
 */
public abstract class Dial {
    static final String PHONE = "13905920000";
    static final String AGENT = "a8fcc36f-7742-448d-bf54-818ae4c2e627";
    /** Name and number of each contact of the device. */
    static final String[][] CONTACTS = {{"张三", "13800138001"}, {"李四", "13900000002"}, {"Tom", "13600000003"},
            {"阿强", "13700000004"}, {"王五", "02088886666"}};
    /** Name (null: unknown) and number of each call of the call log. */
    static final String[][] CALLS = {{"李四", "13900000002"}, {null, "10086"}};

    ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    /**
     * Logs the user in as the login screens leave it, gives the device its contacts and calls, and
     * opens MainActivity (as after login) with the fragment on top of its first page.
     */
    static ActivityController<MainActivity> host(Fragment fragment) throws Exception {
        StandIn.server();
        LoginBean login = new LoginBean();
        login.ParentId = AGENT;
        login.Mobile = PHONE;
        DaoHelper dao = DaoHelper.getInstance();
        dao.setLoginBean(login);
        ShopInfoBean shop = new ShopInfoBean();
        shop.setUserName("云话通");
        dao.setShopInfoBean(shop);
        AttributionBean where = new AttributionBean();
        where.setPhone(PHONE);
        dao.setAttributionBean(where);
        dao.setIsFirstLogin(false);

        DeviceTable.contacts(CONTACTS);
        DeviceTable.calls(CALLS);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fromLogin", true)).setup();
        // MainActivity stores the device's contacts and calls from a thread of its own.
        StandIn.waitFor(() -> dao.getMailistModel().size() == CONTACTS.length ? true : null);
        main.get().getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment).commitNow();
        layout(main.get().getWindow().getDecorView());
        return main;
    }

    /** Lays the screen out as a frame would, so pagers and lists have their pages and rows. */
    static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of a list, laid out on screen. */
    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity.getWindow().getDecorView());
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layout(activity.getWindow().getDecorView());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at this position of a list view, as a finger would. */
    static void tap(Activity activity, ListView list, int position) {
        layout(activity.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the screen to start another one, checks which, and returns its intent. */
    static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent = StandIn.waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

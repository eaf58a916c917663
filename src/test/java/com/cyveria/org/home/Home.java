package com.cyveria.org.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Support of the main-screen tests (their base): the logged-in user, the main screen and waits. */
public abstract class Home extends Served {
    static final String PHONE = "13800138000";

    /** A fresh stand-in and the user stored as the log-in screens store it. */
    @Before
    public void signIn() throws Exception {
        storeUser("u1", "a1", PHONE);
        ShopInfoBean shop = new ShopInfoBean();
        shop.setID("s1");
        shop.setUserName("示例");
        DaoHelper.getInstance().setShopInfoBean(shop);
    }

    /** MainActivity as after log-in, once the shop home has its goods. */
    static ActivityController<MainActivity> main() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fromLogin", true)).setup();
        RecyclerView goods = main.get().findViewById(com.cyveria.org.R.id.rc_shop_goods);
        until(() -> goods.getAdapter().getItemCount() > 0);
        return main;
    }

    static void until(BooleanSupplier condition) throws Exception {
        StandIn.waitFor(() -> condition.getAsBoolean() ? true : null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in row 'position' of a laid-out list. */
    static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag on the view from its middle, by dy pixels, in small steps. */
    static void drag(View view, int dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it started. */
    static Intent open(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}

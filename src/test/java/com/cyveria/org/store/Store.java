package com.cyveria.org.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyveria.org.Screen;
import com.cyveria.org.StandIn;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Base of the phone-store tests: a signed-in user with an empty cart, and screen gestures. */
public abstract class Store {

    @Before
    public void setUp() throws Exception {
        signIn("u1", "13800138000");
    }

    /** Forgets the stand-in's state and signs in user 'id' with an empty cart and no default address. */
    static void signIn(String id, String phone) throws Exception {
        StandIn.server().reset();
        LoginBean login = new LoginBean();
        login.ID = id;
        login.ParentId = "1";
        login.Mobile = phone;
        DaoHelper dao = DaoHelper.getInstance();
        dao.setLoginBean(login);
        AttributionBean attribution = new AttributionBean();
        attribution.setPhone(phone);
        dao.setAttributionBean(attribution);
        dao.saveCartBeansToSp(new ArrayList<CartBean>());
        dao.saveCartBeansSelctToSp(new ArrayList<CartBean>());
        dao.saveRecentSearchListToSp(new ArrayList<String>());
        dao.setDefaultAddressBean(null);
        dao.setAddressDefaultId("");
    }

    /** Runs the main looper until the condition holds (replies arrive on it). */
    static void until(final Callable<Boolean> condition) throws Exception {
        StandIn.waitFor(() -> condition.call() ? Boolean.TRUE : null);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in row 'position' of a list. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** A finger drag on the view from its middle, by dx/dy pixels, in small steps. */
    static void drag(View view, int dx, int dy) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    static void drag(View view, float x, float y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the list up for its next page once while the stand-in is down, until that failure's
     * toast shows, and then again with it up.
     */
    static void loadMoreAfterAFailure(View spring) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        StandIn.whileDown(() -> {
            drag(spring, 0, -600);
            until(() -> ShadowToast.shownToastCount() > toasts);
            return null;
        });
        drag(spring, 0, -600);
    }

    /** Clicks the view showing exactly this text under root (a dialog's buttons have no ids). */
    static void clickText(View root, String text) {
        View v = Screen.withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view of the screen or of a list row and lets the looper run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of row 'position', with the list laid out tall enough to hold every row. */
    static View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}

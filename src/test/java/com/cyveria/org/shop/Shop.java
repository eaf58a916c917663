package com.cyveria.org.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyveria.org.Screen;
import com.cyveria.org.Served;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Support of the shop tests (the base of those with a user): the signed-in user, and taps on lists and dialogs. */
public abstract class Shop extends Served {
    static final String PHONE = "13800138000";

    /**
     * A fresh stand-in; stores the user as the login screens do: the phone (AttributionBean) and
     * agent (LoginBean).
     */
    @Before
    public void signIn() throws Exception {
        storeUser(null, "1", PHONE);
    }

    /** Lays the screen out (as a frame would) so lists have their rows. */
    static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layout(activity);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the button with this text in the dialog on screen. */
    static void tapDialog(String button) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.withText(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * Starts the app from the manifest's launcher entry under Robolectric and prints each screen it
 * reaches with its visible texts. It talks to the server given by -Dcyveria.server, else to a
 * stand-in started here. -Dlaunch.steps=">,>,立即体验,@edt_login_account=13800138000,继续" then
 * swipes to the next page (">"), taps a text, or types into the view of that id, in turn, on the
 * screen shown at that time. "@edt_verfication_code=<sms>" types the code that the stand-in started
 * here last sent by SMS to the number typed into edt_login_account.
 * Its name is not a test name, so it runs only when named: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer standIn = System.getProperty("cyveria.server") == null ? StandIn.server() : null;
        String phone = "";
        Context app = ComApp.getContext();
        System.out.println("server " + ApiHelper.BASE_URL);
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("launch.steps", "").split(",")));
        steps.remove("");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = settle(screen);
            while (next == null && !steps.isEmpty()) {
                show(screen);
                String step = steps.remove(0);
                System.out.println("-- " + step);
                if (step.equals(">")) {
                    swipe(screen.getWindow().getDecorView());
                } else if (step.startsWith("@")) {
                    String[] idText = step.substring(1).split("=", 2);
                    if (idText[0].equals("edt_login_account")) phone = idText[1];
                    if (idText[1].equals("<sms>")) {
                        idText[1] = standIn == null ? "" : (String) standIn.user(phone).get("SmsCode");
                        System.out.println(standIn == null ? "   the SMS code is on the stand-in's console" : "   SMS code " + idText[1]);
                    }
                    ((TextView) screen.findViewById(app.getResources().getIdentifier(idText[0], "id", app.getPackageName()))).setText(idText[1]);
                } else {
                    find(screen.getWindow().getDecorView(), step).performClick();
                }
                next = settle(screen);
            }
            show(screen);
        }
    }

    /** Lets the screen run for a while (its server replies and timers); the screen it starts, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started;
            do {
                started = shadowOf(screen).getNextStartedActivity();
            } while (started != null && started.getComponent() == null);
            if (started != null) return started;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Whether the view is on screen. */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A finger swipe from right to left across the middle of the screen. */
    private static void swipe(View root) {
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, root.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, root.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, root.getWidth() * 0.1f, y, 0));
    }

    private static void print(View v) {
        if (!visible(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("   " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    private static View find(View v, String text) {
        if (visible(v) && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

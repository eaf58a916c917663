package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.org.activity.ScanCodeActivity;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * Starts the app from the manifest's launcher entry under Robolectric and prints each screen it
 * reaches with its visible texts, the window on top (a dialog or popup) first. It talks to the
 * server given by -Dcyveria.server, else to a stand-in started here. -Dlaunch.steps then drives it,
 * step by step, on a phone-sized screen, on the screen shown at that time (README): ">" swipes to
 * the next page, "v" scrolls down, a text taps as a finger does, "#id" taps the view of that id,
 * "@id=text" types into it ("<sms>": the code the stand-in started here last sent to the number
 * typed into edt_login_account), "⏎" presses the keyboard's action key (such as search) in the
 * field typed into last, "<" presses back,
 * "scan:TEXT" shows the scan screen's camera a QR code of TEXT. A screen started for a result gets
 * it when the screen above finishes; the camera, gallery and crop answer with a plain picture.
 * -Dlaunch.contacts='张三:13800138001;李四:13900000002' and -Dlaunch.calls='李四:13900000002;:10086'
 * fill the phone's contacts and call log; it has a storage card.
 * Its name is not a test name, so it runs only when named: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {
    /** The toast shown last. */
    private static Toast toast;

    @Test
    public void launch() throws Exception {
        StandInServer standIn = System.getProperty("cyveria.server") == null ? StandIn.server() : null;
        DeviceTable.contacts(entries("launch.contacts"));
        DeviceTable.calls(entries("launch.calls"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = DeviceScreens.picture(Color.rgb(0x30, 0x80, 0xd0));
        String phone = "";
        TextView typed = null;
        Context app = ComApp.getContext();
        System.out.println("server " + ApiHelper.BASE_URL);
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("launch.steps", "").split(",")));
        steps.remove("");
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        List<Intent> asked = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; ; ) {
            ActivityController<? extends Activity> under = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            if (next != null) {
                if (under != null) under.pause();
                screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                if (under != null && under.get().isFinishing()) {
                    screens.remove(under);
                    under.stop().destroy();
                } else if (under != null) {
                    under.stop();
                }
            } else if (under.get().isFinishing()) {
                // The screen under it comes back, with the result it asked for.
                screens.remove(under);
                under.pause();
                if (screens.isEmpty()) break;
                ActivityController<? extends Activity> back = screens.get(screens.size() - 1).restart();
                ShadowActivity done = shadowOf(under.get());
                if (asked.remove(under.get().getIntent())) shadowOf(back.get()).receiveResult(under.get().getIntent(), done.getResultCode(), done.getResultIntent());
                back.resume();
                under.stop().destroy();
            } else if (steps.isEmpty()) {
                break;
            } else {
                Activity screen = under.get();
                show(screen);
                String step = steps.remove(0);
                System.out.println("-- " + step);
                View window = windows(screen).get(0);
                if (step.equals(">")) {
                    swipe(window, 0.9f, 0.5f, 0.1f, 0.5f);
                } else if (step.equals("v")) {
                    swipe(window, 0.5f, 0.8f, 0.5f, 0.3f);
                } else if (step.equals("⏎") && typed != null) {
                    typed.onEditorAction(typed.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                } else if (step.equals("<")) {
                    long t = SystemClock.uptimeMillis();
                    window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                    window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                } else if (step.startsWith("scan:") && screen instanceof ScanCodeActivity) {
                    DeviceScreens.scan((ScanCodeActivity) screen, step.substring(5));
                } else if (step.startsWith("@")) {
                    String[] idText = step.substring(1).split("=", 2);
                    if (idText[0].equals("edt_login_account")) phone = idText[1];
                    if (idText[1].equals("<sms>")) {
                        idText[1] = standIn == null ? "" : (String) standIn.user(phone).get("SmsCode");
                        System.out.println(standIn == null ? "   the SMS code is on the stand-in's console" : "   SMS code " + idText[1]);
                    }
                    View field = find(screen, idText[0], null, true);
                    if (!(field instanceof TextView)) {
                        System.out.println("step " + n + " (" + step + ") finds no field to type into; stopping");
                        break;
                    }
                    typed = (TextView) field;
                    typed.setText(idText[1]);
                } else {
                    boolean byId = step.startsWith("#") && step.length() > 1;
                    View target = byId ? find(screen, step.substring(1), null, true) : find(screen, null, step, true);
                    if (target == null && !byId) target = find(screen, null, step, false);
                    if (target == null) {
                        System.out.println("step " + n + " (" + step + ") matches nothing on " + screen.getClass().getSimpleName() + "; stopping");
                        break;
                    }
                    Screen.tap(target);
                }
                n++;
            }
            next = settle(screens.get(screens.size() - 1).get(), picture, asked);
        }
        if (!screens.isEmpty()) show(screens.get(screens.size() - 1).get());
    }

    /** The entries of a property such as 'name:number;:number' (an empty name: unknown). */
    private static String[][] entries(String property) {
        List<String[]> entries = new ArrayList<>();
        for (String entry : System.getProperty(property, "").split(";")) {
            String[] nameNumber = entry.split(":", 2);
            if (nameNumber.length == 2) entries.add(new String[]{nameNumber[0].isEmpty() ? null : nameNumber[0], nameNumber[1]});
        }
        return entries.toArray(new String[0][]);
    }

    /**
     * Lets the screen run for a while (its server replies and timers), answering the device's
     * picture screens that it asks for; the screen it starts, if any.
     */
    private static Intent settle(Activity screen, File picture, List<Intent> asked) throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            ShadowActivity shadow = shadowOf(screen);
            for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
                boolean forResult = request != null && request.intent == started;
                if (forResult) shadow.getNextStartedActivityForResult();
                if (started.getComponent() != null) {
                    if (forResult) asked.add(started);
                    return started;
                }
                if (!forResult || !DeviceScreens.answer(screen, started, picture)) System.out.println("   starts " + started);
            }
            if (screen.isFinishing()) return null;
            Thread.sleep(50);
        }
        return null;
    }

    /** The screen's windows, the one on top first: its dialogs and popups, then the screen itself. */
    private static List<View> windows(Activity screen) {
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (root == screen.getWindow().getDecorView() || context == screen && visible(root)) windows.add(0, root);
        }
        return windows;
    }

    private static void show(Activity screen) {
        for (View window : windows(screen)) {
            System.out.println(window == screen.getWindow().getDecorView() ? "== " + screen.getClass().getSimpleName() : "== over it: " + window.getClass().getSimpleName());
            print(window);
        }
        if (ShadowToast.getLatestToast() != toast) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toast = ShadowToast.getLatestToast();
    }

    /** Whether the view is on screen. */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A finger swipe across the screen, from and to these fractions of its width and height. */
    private static void swipe(View root, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        float w = root.getWidth(), h = root.getHeight();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * fromX, h * fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (fromX + (toX - fromX) * i / 10), h * (fromY + (toY - fromY) * i / 10), 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * toX, h * toY, 0));
    }

    private static void print(View v) {
        if (!visible(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("   " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The view on screen with this id name, or showing this text (whole, or else a text holding it), in the window on top first. */
    private static View find(Activity screen, String id, String text, boolean whole) {
        for (View window : windows(screen)) {
            View found = find(window, id == null ? View.NO_ID : screen.getResources().getIdentifier(id, "id", screen.getPackageName()), text, whole);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, int id, String text, boolean whole) {
        if (!visible(v)) return null;
        if (text == null ? v.getId() == id : v instanceof TextView
                && (whole ? text.contentEquals(((TextView) v).getText()) : ((TextView) v).getText().toString().contains(text))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text, whole);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.cyveria.org.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.LoginActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.RegisterActivity;
import com.cyveria.org.activity.VerificationActivity;
import com.evlaza.library_comres.dao.DaoHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Support of the account tests: a device with nobody logged in, and the screens' steps. */
final class Account {

    private Account() {
    }

    /** Forgets the stand-in's users and this device's log-in. */
    static void fresh() throws Exception {
        StandIn.server().reset();
        DaoHelper dao = DaoHelper.getInstance();
        dao.setLoginBean(null);
        dao.setShopInfoBean(null);
        dao.setAttributionBean(null);
        dao.setIsFirstLogin(true);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen started (permission requests skipped), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the screen to start another one, checks which, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = StandIn.waitFor(() -> started(from));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server's reply has dismissed the progress dialog. */
    static void settle() throws Exception {
        StandIn.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() ? Boolean.TRUE : null;
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Enters the number in LoginActivity; the stand-in tells whether it is registered. */
    static Activity enter(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromSplash", true));
        type(login, R.id.edt_login_account, phone);
        click(login, R.id.tv_continue);
        settle();
        return login;
    }

    /** Signs a new number up with the code the stand-in issued; returns the open MainActivity. */
    static MainActivity signUp(String phone, String password) throws Exception {
        VerificationActivity verification = next(enter(phone), VerificationActivity.class);
        settle();
        String code = (String) StandIn.server().user(phone).get("SmsCode");
        assertNotNull(code);
        type(verification, R.id.edt_verfication_code, code);
        click(verification, R.id.tv_continue);
        RegisterActivity register = next(verification, RegisterActivity.class);
        type(register, R.id.edt_register_code, password);
        click(register, R.id.tv_login);
        return next(register, MainActivity.class);
    }
}

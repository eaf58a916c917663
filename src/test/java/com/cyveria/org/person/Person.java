package com.cyveria.org.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyveria.org.DeviceScreens;
import com.cyveria.org.Screen;
import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Map;

/** Support of the personal-centre tests (their base): a logged-in user, dialogs, and the device's picture screens. */
public abstract class Person extends Served {
    static final String PHONE = "13905920000";
    static final String ID = "u-8";
    static final String AGENT = "a8fcc36f-7742-448d-bf54-818ae4c2e627";

    /** The user without an avatar. */
    @Before
    public void signIn() throws Exception {
        signIn("");
    }

    /**
     * A user registered on the stand-in (its record as sign-up leaves it, with a profile and the
     * avatar 'pic', a path on the server or "" for none) and logged in on this device as the login
     * screens leave it; the stored balance is stale (12.00). The device has its storage card.
     */
    static void signIn(String pic) throws Exception {
        StandIn.server().reset();
        long end = System.currentTimeMillis() + 30L * 86400000L;
        Map<String, Object> user = StandIn.server().user(PHONE);
        user.put("Password", "123456");
        user.put("ID", ID);
        user.put("ParentId", AGENT);
        user.put("EndTime", end);
        user.put("Pic", pic);
        user.put("UserName", "小明");
        user.put("Gender", "1");
        user.put("Email", "xm@example.com");
        user.put("Address", "北京市-北京市-东城区");
        LoginBean login = new LoginBean();
        login.ID = ID;
        login.ParentId = AGENT;
        login.Mobile = PHONE;
        login.Blance = "12.00";
        login.EndTime = "/Date(" + end + ")/";
        login.setPic(pic);
        login.setUserName("小明");
        login.setGender("1");
        login.setEmail("xm@example.com");
        login.setAddress("北京市-北京市-东城区");
        DaoHelper dao = DaoHelper.getInstance();
        dao.setLoginBean(login);
        dao.setShopInfoBean(new ShopInfoBean());
        AttributionBean where = new AttributionBean();
        where.setPhone(PHONE);
        where.Province = "福建";
        where.City = "厦门";
        dao.setAttributionBean(where);
        dao.setIsFirstLogin(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static Object server(String key) throws Exception {
        return StandIn.server().user(PHONE).get(key);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry (a button, or a row of a list) with this text in the dialog on screen. */
    static void tapDialog(String entry) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        if (found == null) throw new AssertionError("the dialog shows no " + entry);
        Screen.tap(found);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the reply has dismissed the progress dialog. */
    static void settle() throws Exception {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? true : null);
    }

    /**
     * Plays the device's screens after a tap on 拍照 or 从相册中选取: the camera or the gallery, then
     * the crop (DeviceScreens.answer). Results go back to the screen that asked.
     */
    static void takeOrPick(Activity host, File picture) throws Exception {
        ShadowActivity shadow = shadowOf(host);
        DeviceScreens.answer(host, shadow.getNextStartedActivityForResult().intent, picture);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        if (!"com.android.camera.action.CROP".equals(crop.getAction())) throw new AssertionError(crop);
        DeviceScreens.answer(host, crop, picture);
    }
}

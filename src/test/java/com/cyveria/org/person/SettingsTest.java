package com.cyveria.org.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.cyveria.org.DeviceScreens;
import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.LoginActivity;
import com.cyveria.org.activity.SettingActivity;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Person {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Changes every field (the sex in its action sheet, the address in the city picker) and saves. */
    private static void editAndSave(SettingActivity s, String name, String sex, String email) throws Exception {
        ((TextView) s.findViewById(R.id.edt_name)).setText(name);
        Person.click(s.findViewById(R.id.sex_root));
        Person.tapDialog(sex);
        Person.click(s.findViewById(R.id.address_root));
        Person.tapDialog("确定");
        ((TextView) s.findViewById(R.id.edt_email)).setText(email);
        Person.click(s.findViewById(R.id.comres_toolbar_right_menu_text));
        StandIn.waitFor(() -> s.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
    }

    @Test
    public void theProfileShowsAndIsSavedOnTheServerAndLocally() throws Exception {
        SettingActivity s = open();
        assertEquals(Person.PHONE, Person.text(s.getWindow().getDecorView(), R.id.tv_setting_account));
        assertEquals("小明", Person.text(s.getWindow().getDecorView(), R.id.edt_name));
        assertEquals("男", Person.text(s.getWindow().getDecorView(), R.id.tv_setting_sex));
        assertEquals("xm@example.com", Person.text(s.getWindow().getDecorView(), R.id.edt_email));
        assertEquals("北京市-北京市-东城区", Person.text(s.getWindow().getDecorView(), R.id.tv_setting_address));

        editAndSave(s, "小红", "女", "xh@example.com");
        assertEquals("小红|2|xh@example.com|福建省-厦门市-湖里区|",
                Person.server("UserName") + "|" + Person.server("Gender") + "|" + Person.server("Email") + "|" + Person.server("Address") + "|" + Person.server("Pic"));
        LoginBean stored = DaoHelper.getInstance().getLoginBean();
        assertEquals("小红|2|xh@example.com|福建省-厦门市-湖里区",
                stored.getUserName() + "|" + stored.getGender() + "|" + stored.getEmail() + "|" + stored.getAddress());

        // Again, with a new avatar from the gallery: the sex saved before still shows.
        s = open();
        assertEquals("女", Person.text(s.getWindow().getDecorView(), R.id.tv_setting_sex));
        Person.click(s.findViewById(R.id.avatar_root));
        Person.tapDialog("从相册中选取");
        Person.takeOrPick(s, DeviceScreens.picture(Color.GREEN));
        editAndSave(s, "小刚", "男", "xg@example.com");
        String pic = (String) Person.server("Pic");
        assertTrue(pic, pic.startsWith("upload/"));
        stored = DaoHelper.getInstance().getLoginBean();
        assertEquals("小刚|1|" + pic, stored.getUserName() + "|" + stored.getGender() + "|" + stored.getPic());
        assertEquals("小刚|1", Person.server("UserName") + "|" + Person.server("Gender"));
    }

    /** Picks a picture in the gallery that the avatar row opens. */
    private static void pick(SettingActivity s, boolean cropAppHere) throws Exception {
        Person.click(s.findViewById(R.id.avatar_root));
        Person.tapDialog("从相册中选取");
        Intent gallery = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(!cropAppHere);
        DeviceScreens.answer(s, gallery, DeviceScreens.picture(Color.GREEN));
    }

    @Test
    public void theAvatarChangesOnlyWithACroppedPicture() throws Exception {
        // As on a device, a file that is missing decodes to no picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The crop is cancelled: the profile is saved with the avatar it had.
        SettingActivity s = open();
        pick(s, true);
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        editAndSave(s, "小红", "女", "xh@example.com");
        assertEquals("小红|", Person.server("UserName") + "|" + Person.server("Pic"));

        // The crop hands its picture back in the result, not in the file: that picture is saved.
        s = open();
        pick(s, true);
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        editAndSave(s, "小刚", "男", "xg@example.com");
        String pic = (String) Person.server("Pic");
        assertTrue(pic, pic.startsWith("upload/"));

        // No app crops: the user is told, and the avatar stays.
        s = open();
        pick(s, false);
        assertEquals("未找到裁剪图片的应用", ShadowToast.getTextOfLatestToast());
        editAndSave(s, "小明", "男", "xm@example.com");
        assertEquals("小明|" + pic, Person.server("UserName") + "|" + Person.server("Pic"));
    }

    @Test
    public void exitLogsOutToLogin() {
        SettingActivity s = open();
        Person.click(s.findViewById(R.id.tv_person_exit));
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromExit", false));
        assertTrue(DaoHelper.getInstance().isFirstLogin());
        assertTrue(s.isFinishing());
    }
}

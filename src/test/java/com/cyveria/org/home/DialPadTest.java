/*
 * Opens MainActivity after log-in through the Home base class and shows the dial pad from bottom
 * menu 1. It types digits and checks how the input is grouped, that the region lookup fills in,
 * and that delete, long-press delete and the back key work. It also checks that the call,
 * recent-call and phone-book buttons start their screens.
 */
package com.cyveria.org.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyveria.org.R;
import com.cyveria.org.activity.DialBackActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.RecentDialActivity;
import com.cyveria.org.activity.TelBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest extends Home {

    /**
     * The array is indexed by digit, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.btn_dial_digist_0, R.id.btn_dial_digist_1, R.id.btn_dial_digist_2,
            R.id.btn_dial_digist_3, R.id.btn_dial_digist_4, R.id.btn_dial_digist_5, R.id.btn_dial_digist_6,
            R.id.btn_dial_digist_7, R.id.btn_dial_digist_8, R.id.btn_dial_digist_9};

    private MainActivity main;

    @Test
    public void typesLooksUpTheRegionAndCallsBack() throws Exception {
        main = Home.main().get();
        View pad = main.findViewById(R.id.layout_main_dial_root);
        EditText input = main.findViewById(R.id.ed_dial_input);
        main.findViewById(R.id.layout_main_menu_1_ll).performClick();
        // Lets the posts made when the menu is tapped run before the pad's visibility is checked.
        Home.idle();
        assertEquals(View.VISIBLE, pad.getVisibility());

        main.findViewById(R.id.iv_dail_dialback_main).performClick();
        // Calling with empty input only shows a toast.
        assertEquals("请输入要呼叫的号码", ShadowToast.getTextOfLatestToast());
        type("1390592");
        // The input is grouped 3-4-4; after the seventh digit a trailing space is already added,
        // as in "139 0592 ".
        assertEquals("139 0592 ", input.getText().toString());
        // Seven digits are enough for the region lookup, which fills in its label asynchronously.
        Home.until(() -> "福建,厦门".equals(Home.text(main.getWindow().getDecorView(), R.id.tv_dail_address)));
        type("00001");
        assertEquals("139 0592 00001", input.getText().toString());
        main.findViewById(R.id.btn_dial_input_delete).performClick();
        // Delete removes one digit from the end, and the spaces are kept.
        assertEquals("139 0592 0000", input.getText().toString());

        Intent started = Home.open(main, main.findViewById(R.id.iv_dail_dialback_main));
        assertEquals(DialBackActivity.class.getName(), started.getComponent().getClassName());
        // The number handed to DialBackActivity has its spaces removed: "139 0592 0000" becomes
        // 13905920000.
        assertEquals("13905920000", started.getStringExtra("phone_number"));
        main.findViewById(R.id.btn_dial_input_delete).performLongClick();
        assertEquals("", input.getText().toString());
        assertEquals(RecentDialActivity.class.getName(), Home.open(main, main.findViewById(R.id.tv_dail_recentdial)).getComponent().getClassName());
        assertEquals(TelBookActivity.class.getName(), Home.open(main, main.findViewById(R.id.tv_dail_telbook)).getComponent().getClassName());

        type("138");
        // The back key hides the pad and also clears the typed digits.
        main.findViewById(R.id.iv_dail_back).performClick();
        assertEquals(View.GONE, pad.getVisibility());
        assertEquals("", input.getText().toString());
    }

    private void type(String digits) {
        // c - '0' turns the characters '0' to '9' into indexes 0 to 9 of KEYS.
        for (char c : digits.toCharArray()) main.findViewById(KEYS[c - '0']).performClick();
    }
}

package com.cyveria.org.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.CdrCheckActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.PayCenterActivity;
import com.cyveria.org.activity.SettingActivity;
import com.cyveria.org.fragment.PersonCenterFragment;
import com.cyveria.org.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends Person {

    /** The user with an avatar, instead of Person's. */
    @Before
    @Override
    public void signIn() throws Exception {
        Person.signIn("pic/agent.png");
    }

    /** MainActivity after log-in, switched to its 我的 tab; returns the tab's view. */
    static View openTab(MainActivity main) throws Exception {
        Person.click(main.findViewById(R.id.layout_main_menu_3_ll));
        return StandIn.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonCenterFragment && f.isResumed()) return f.getView();
            }
            return null;
        });
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
    }

    private static String opened(MainActivity main, int id) {
        Person.click(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra("url");
    }

    @Test
    public void tabShowsTheUserRefreshesTheBalanceCountsDownAndOpensItsEntries() throws Exception {
        MainActivity main = main();
        View tab = openTab(main);
        assertEquals("账    户:  " + Person.PHONE, Person.text(tab, R.id.tv_person_account));
        assertEquals("昵    称:  小明", Person.text(tab, R.id.tv_person_nick));
        assertEquals("归属地:  福建,厦门", Person.text(tab, R.id.tv_person_address));
        ImageView avatar = tab.findViewById(R.id.iv_person_avatar);
        StandIn.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable ? true : null);
        StandIn.waitFor(() -> Person.text(tab, R.id.tv_person_money).equals("余    额:  30.00元") ? true : null);

        String left = StandIn.waitFor(() -> Person.text(tab, R.id.tv_person_avail_time).isEmpty() ? null : Person.text(tab, R.id.tv_person_avail_time));
        assertTrue(left, left.matches("29天23时5\\d分\\d\\d秒"));
        Thread.sleep(1100);
        StandIn.waitFor(() -> Person.text(tab, R.id.tv_person_avail_time).equals(left) ? null : true);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_person_avail_time3).getVisibility());

        View panel = tab.findViewById(R.id.my_updown_root);
        assertEquals(View.GONE, panel.getVisibility());
        Person.click(tab.findViewById(R.id.person_my_root));
        assertEquals(View.VISIBLE, panel.getVisibility());
        Person.click(tab.findViewById(R.id.person_my_root));
        assertEquals(View.GONE, panel.getVisibility());

        assertEquals(PayCenterActivity.class.getName() + " null", opened(main, R.id.iv_person_pay));
        assertEquals(PayCenterActivity.class.getName() + " null", opened(main, R.id.tv_person_pay));
        assertEquals(CdrCheckActivity.class.getName() + " null", opened(main, R.id.tv_person_check));
        assertEquals(SettingActivity.class.getName() + " null", opened(main, R.id.iv_person_setting));
        assertEquals(WebViewActivity.class.getName() + " http://portal.example/vm9pcEFwaQ/About?agentid=" + Person.ID, opened(main, R.id.person_aboutus_root));
        assertEquals(WebViewActivity.class.getName() + " http://portal.example/vm9pcEFwaQ/Helper?agentid=" + Person.ID, opened(main, R.id.person_help_root));
        assertEquals(WebViewActivity.class.getName() + " http://shop.example/home/Order2?id=" + Person.ID, opened(main, R.id.person_orders_root));
        Person.click(main.findViewById(R.id.person_homekeeper_root));
        assertEquals("https://portal.example/account/login", shadowOf(main).getNextStartedActivity().getDataString());
    }
}

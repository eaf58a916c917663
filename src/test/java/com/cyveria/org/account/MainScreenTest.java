/*
 * Signs up a user, starts MainActivity and waits until DaoHelper holds the balance, six banners,
 * call-back numbers and a start-picture path all loaded from the server. The cached banners,
 * call-back numbers and start picture are cleared first, so the wait shows they were fetched
 * fresh. The test then taps the bottom menus in turn and checks which fragment is visible in
 * main_content, and whether the dial pad overlay shows.
 */
package com.cyveria.org.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.fragment.PersonCenterFragment;
import com.cyveria.org.fragment.ShopFragment;
import com.cyveria.org.web.WebFragment2;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String PHONE = "13800138000";

    /** The page that MainActivity shows. */
    private static Class<?> shown(MainActivity main) {
        // Fragments hidden in main_content are skipped, so the result is the one page on screen;
        // null means no fragment there is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    @Test
    public void mainLoadsTheAccountFromTheServerAndItsMenusSwitchPages() throws Exception {
        Account.fresh();
        Account.signUp(PHONE, "pw1");
        DaoHelper dao = DaoHelper.getInstance();
        // Emptying these three caches first means the wait below can only pass once MainActivity
        // has fetched them again.
        dao.saveBannersToSp(new ArrayList<DialBannerBean>());
        dao.setCallBackTelAllBean(null);
        dao.setStartPicLocal("");
        // The server's user record now carries a balance that the stored LoginBean must later
        // show.
        StandIn.server().user(PHONE).put("Blance", "12.50");

        MainActivity main = Account.open(MainActivity.class, new Intent());
        assertEquals(ShopFragment.class, shown(main));
        // The supplier returns null rather than false while any part is missing, so waitFor keeps
        // polling until all four are in place.
        StandIn.waitFor(() -> "12.50".equals(dao.getLoginBean().Blance) && dao.getBannersFromSp().size() == 6
                && dao.getCallBackTelAllBean() != null && !dao.getStartPicLocal().isEmpty() ? true : null);
        assertEquals(Arrays.asList("4008001234", "075586001234"), dao.getCallBackTelAllBean().Tels);
        assertEquals("云话通", dao.getShopInfoBean().getUserName());

        View dialPad = main.findViewById(R.id.layout_main_dial_root);
        // Menu 1 opens the dial pad over the current page instead of replacing the page.
        Account.click(main, R.id.layout_main_menu_1_ll);
        assertEquals(View.VISIBLE, dialPad.getVisibility());
        // Menu 2 both hides the dial pad and swaps in the web page.
        Account.click(main, R.id.layout_main_menu_2_ll);
        assertEquals(View.GONE, dialPad.getVisibility());
        assertEquals(WebFragment2.class, shown(main));
        Account.click(main, R.id.layout_main_menu_3_ll);
        assertEquals(PersonCenterFragment.class, shown(main));
        Account.click(main, R.id.layout_main_menu_0_ll);
        assertEquals(ShopFragment.class, shown(main));
        assertFalse(main.isFinishing());
    }
}

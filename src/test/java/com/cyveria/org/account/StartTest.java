/*
 * Launches the app as the home screen would, through the package manager's launch intent. On a
 * first run the start picture must be downloaded to the path DaoHelper stores, and the intro pager
 * must appear and lead to login. On later runs the launch goes straight to login until the
 * first-login flag is cleared, and then it goes to MainActivity.
 */
package com.cyveria.org.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.LoginActivity;
import com.cyveria.org.activity.SplashActivity;
import com.cyveria.org.activity.StartActivity;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Account.fresh();
        // Clearing the stored picture path lets the first test prove the download by comparing the
        // bytes at the newly stored path.
        DaoHelper.getInstance().setStartPicLocal("");
    }

    private static StartActivity launch() {
        // The package manager's launch intent carries the same action and category as a tap on the
        // launcher icon.
        Intent launcher = ComApp.getContext().getPackageManager().getLaunchIntentForPackage(ComApp.getContext().getPackageName());
        return Account.open(StartActivity.class, launcher);
    }

    @Test
    public void firstRunDownloadsTheStartPictureThenShowsTheIntroThenLogin() throws Exception {
        StartActivity start = launch();
        SplashActivity splash = Account.next(start, SplashActivity.class);
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/data/pic/start_blue.png").toPath()),
                Files.readAllBytes(new File(DaoHelper.getInstance().getStartPicLocal()).toPath()));

        // Moves the main looper's clock on five seconds so delayed posts run and the intro pager
        // becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ViewPager pager = splash.findViewById(R.id.splash_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Item 2 is the third intro page.
        pager.setCurrentItem(2);
        View tryButton = null;
        // The pager keeps several page views at once, so the try button is taken from whichever
        // page shows it as visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.splash_try_btn);
            if (b.getVisibility() == View.VISIBLE) tryButton = b;
        }
        tryButton.performClick();
        assertTrue(Account.next(splash, LoginActivity.class).getIntent().getBooleanExtra("isFromSplash", false));
    }

    @Test
    public void laterRunsGoToLoginUntilSomeoneLoggedInThenToMain() throws Exception {
        // The first launch goes to the intro and the second goes to login; only after
        // setIsFirstLogin(false) does the third launch go to MainActivity.
        Account.next(launch(), SplashActivity.class);
        Account.next(launch(), LoginActivity.class);
        DaoHelper.getInstance().setIsFirstLogin(false);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals("com.cyveria.org.activity.MainActivity", next.getComponent().getClassName());
    }
}

/*
 * Robolectric tests check that two in-app browser screens show the expected toolbar title and load
 * the expected address. One screen is WebViewActivity, started through its static skip launcher;
 * the other is BrowserActivity, started with the address as intent data and the title as a "title"
 * extra. Both go through assertShows.
 */
package com.cyveria.org.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.tbsweb.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static void assertShows(Activity activity, String title, String url) {
        // Any work the activity posted to the main thread during setup, such as setting the title
        // or loading the page, runs before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) activity.findViewById(R.id.comres_toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void skipOpensWebViewActivityWithTitleAndAddress() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.skip(from, "http://portal.example/vm9pcEFwaQ/Helper?agentid=1", "帮助中心");
        // The launch is checked as a recorded intent, and that same intent then builds the
        // activity, so the screen reads exactly the extras skip put in.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertShows(activity, "帮助中心", "http://portal.example/vm9pcEFwaQ/Helper?agentid=1");
    }

    @Test
    public void browserActivityShowsTitleAndIntentData() {
        Intent intent = new Intent().setData(Uri.parse("http://www.portal.example/index.php/home/hezuo/about.html"))
                .putExtra("title", "关于示例");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertShows(activity, "关于示例", "http://www.portal.example/index.php/home/hezuo/about.html");
    }
}

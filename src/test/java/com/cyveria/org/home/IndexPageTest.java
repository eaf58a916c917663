/*
 * Checks that the dial button on the main screen brings up the index fragment, and that each of
 * its nine tiles starts the browser screen with its own title and an address under the portal's
 * root. The second tile's full address is also checked.
 */
package com.cyveria.org.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyveria.org.R;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.fragment.IndexFragment;
import com.cyveria.org.tbsweb.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPageTest extends Home {

    @Test
    public void openDialShowsTheIndexWhoseTilesOpenTheBrowser() throws Exception {
        MainActivity main = Home.main().get();
        main.findViewById(R.id.iv_open_dial).performClick();
        Home.idle();
        // Finds the fragment by its type among those the support manager holds; if none was added,
        // index stays null and the next line fails.
        IndexFragment index = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) index = (IndexFragment) f;
        }
        assertTrue(index.isVisible());
        // tiles and titles are paired by index, so tiles[i] must open a page titled titles[i].
        int[] tiles = {R.id.index_root_1, R.id.index_root_2, R.id.index_root_3, R.id.index_root_4, R.id.index_root_5,
                R.id.index_root_6, R.id.index_root_7, R.id.index_root_8, R.id.index_root_9};
        String[] titles = {"首页", "保险公司", "保险产品", "保险顾问", "签单分享", "常见问题", "支付中心", "联系我们", "关于示例"};
        for (int i = 0; i < tiles.length; i++) {
            // Home.open takes the next started intent from the queue, so each pass sees only the
            // screen its own tap started.
            Intent started = Home.open(main, index.getView().findViewById(tiles[i]));
            assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(titles[i], started.getStringExtra("title"));
            assertTrue(started.getData().toString().startsWith("http://www.portal.example/"));
        }
        assertEquals("http://www.portal.example/index.php/home/gongsi/gongsilist.html",
                Home.open(main, index.getView().findViewById(R.id.index_root_2)).getData().toString());
    }
}

/*
 * Hosts FindFragment and waits until the news list has rows from the server. It then checks the
 * header title, the banner text, and the text of every ad tile and news row, binding each row by
 * scrolling it into view. Tapping a tile or a news item must open WebViewActivity with that
 * entry's url and title.
 */
package com.cyveria.org.dial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.fragment.FindFragment;
import com.cyveria.org.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** FindFragment: the server's ads and news, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends Dial {
    private RecyclerView tiles;
    private RecyclerView news;

    @Before
    public void open() throws Exception {
        main = Dial.host(new FindFragment());
        tiles = main.get().findViewById(R.id.rc_find_mall);
        news = main.get().findViewById(R.id.rc_find_news_mall);
        // The news arrives after a server reply, so every test waits for at least one row before
        // it reads anything.
        StandIn.waitFor(() -> news.getAdapter().getItemCount() > 0 ? true : null);
    }

    private List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Dial.row scrolls each position into view, so rows beyond the screen are bound before
        // their text is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.add(Dial.text(Dial.row(main.get(), list, i), id));
        return texts;
    }

    @Test
    public void theServersAdsAndNewsShow() {
        View page = main.get().getWindow().getDecorView();
        assertEquals("云话通头条", Dial.text(page, R.id.tv_news_title));
        assertEquals("回拨通话更省钱,邀请好友再送通话时长", Dial.text(page, R.id.advbanner_shopping_mall));
        assertEquals("[话费充值, 流量套餐, 二手手机, 邀请有礼]", texts(tiles, R.id.tv_name).toString());
        assertEquals("[回拨电话怎么用:三步接通, 通讯录同步上线]", texts(news, R.id.tv_find_newsmessage).toString());
    }

    @Test
    public void aTileOrANewsItemOpensItsPage() throws Exception {
        // Row 2 is the third tile; its url and title come from that tile's entry.
        Dial.row(main.get(), tiles, 2).performClick();
        Intent page = Dial.started(main.get(), WebViewActivity.class);
        assertEquals("http://portal.example/find/phones", page.getStringExtra("url"));
        assertEquals("二手手机", page.getStringExtra("title"));

        Dial.row(main.get(), news, 1).performClick();
        page = Dial.started(main.get(), WebViewActivity.class);
        assertEquals("http://portal.example/news/12", page.getStringExtra("url"));
        // A news item is opened with the section header as its title, not with its own text.
        assertEquals("云话通头条", page.getStringExtra("title"));
    }
}

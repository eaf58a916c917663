/*
 * Hosts a DialFragment in MainActivity and checks that its two page headers and a horizontal swipe
 * move the ViewPager between the key pad (page 0) and the phone book (page 1). The header of the
 * current page must be drawn in the selected colour. A third test detaches and re-attaches the
 * fragment and checks that the rebuilt view still has a pager with the dial pad in it.
 */
package com.cyveria.org.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.fragment.DialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DialFragment: two headers and a swipe switch between the key pad and the phone book. */
@RunWith(RobolectricTestRunner.class)
public class DialFragmentTest extends Dial {
    private ViewPager pager;
    private TextView dialTab;
    private TextView bookTab;
    /**
     * JUnit makes a new test instance for each test, so each test hosts a fresh fragment.
     */
    private final DialFragment dial = new DialFragment();

    @Before
    public void open() throws Exception {
        main = Dial.host(dial);
        pager = main.get().findViewById(R.id.viewpager);
        dialTab = main.get().findViewById(R.id.tv_dial_root);
        bookTab = main.get().findViewById(R.id.tv_phonebook_root);
    }

    /** The page shown, checked against the tab drawn as selected (the bar's colour as its text). */
    private void assertPage(int page) {
        assertEquals(page, pager.getCurrentItem());
        // The selected header is drawn in colorPrimary2 and the other in white; the page number
        // decides which header should have which colour.
        int selected = main.get().getResources().getColor(R.color.colorPrimary2);
        int plain = main.get().getResources().getColor(R.color.comres_white);
        assertEquals(page == 0 ? selected : plain, dialTab.getCurrentTextColor());
        assertEquals(page == 1 ? selected : plain, bookTab.getCurrentTextColor());
    }

    private void swipe(float dx) {
        // The fake drag moves 60% of the pager's width; a negative dx pulls toward the next page,
        // for example -648 pixels on a 1080-wide pager.
        pager.beginFakeDrag();
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        // The layout pass runs the queued page settle, so the current item is final before it is
        // checked.
        Dial.layout(main.get().getWindow().getDecorView());
    }

    @Test
    public void theHeadersSwitchThePage() {
        bookTab.performClick();
        Dial.layout(main.get().getWindow().getDecorView());
        assertPage(1);
        dialTab.performClick();
        Dial.layout(main.get().getWindow().getDecorView());
        assertPage(0);
    }

    @Test
    public void aSwipeSwitchesThePage() {
        swipe(-pager.getWidth() * 0.6f);
        assertPage(1);
        swipe(pager.getWidth() * 0.6f);
        assertPage(0);
    }

    @Test
    public void thePagesComeBackWithARebuiltView() {
        FragmentManager manager = main.get().getSupportFragmentManager();
        // Detaching and then re-attaching destroys the fragment's view and builds a new one.
        manager.beginTransaction().detach(dial).commitNow();
        manager.beginTransaction().attach(dial).commitNow();
        Dial.layout(main.get().getWindow().getDecorView());
        // The pager is looked up again because the field still points at the discarded view.
        pager = dial.getView().findViewById(R.id.viewpager);
        assertNotNull(pager.findViewById(R.id.dialpad));
    }
}

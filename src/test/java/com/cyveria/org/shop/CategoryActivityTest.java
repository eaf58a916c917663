/*
 * Opens CategoryActivity against the server, waits for its six categories, and checks that tapping
 * the third one starts SearchDetailActivity with that CategoryBean and type 5, the same extras
 * SearchDetailActivityTest uses for its category case.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyveria.org.R;
import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.CategoryActivity;
import com.cyveria.org.activity.SearchDetailActivity;
import com.evlaza.library_comres.bean.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends Served {

    @Test
    public void listsTheCategoriesAndOpensTheGoodsOfOne() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_search);
        // The adapter is empty until the server's reply arrives; waiting first keeps the count
        // check from racing the load.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("数码", Shop.text(Shop.row(activity, list, 2), R.id.item_tv_title));

        Shop.row(activity, list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 2 (数码) carries ID "3"; the category travels as a Serializable extra under
        // "category".
        assertEquals("3", ((CategoryBean) started.getSerializableExtra("category")).ID);
        assertEquals(5, started.getIntExtra("type", 0));
    }
}

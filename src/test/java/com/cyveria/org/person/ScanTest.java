package com.cyveria.org.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyveria.org.DeviceScreens;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.ScanCodeActivity;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Person {

    @Test
    public void aScannedCardTopsUpAndReturnsToMain() throws Exception {
        String[] card = TopUpTest.card();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        DeviceScreens.scan(scan, card[0]);
        StandIn.waitFor(() -> scan.isFinishing() ? true : null);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        BigDecimal start = new BigDecimal(StandIn.server().data("shop.json").getAsJsonObject().get("startBalance").getAsString());
        assertEquals(start.add(new BigDecimal(card[1])).toPlainString(), Person.server("Blance"));
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S1001", DaoHelper.getInstance().getShopInfoBean().getID());
        assertEquals("云话通", DaoHelper.getInstance().getShopInfoBean().getUserName());
    }
}

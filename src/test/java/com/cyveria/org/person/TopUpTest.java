package com.cyveria.org.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.PayCenterActivity;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends Person {

    /** A card password of the stand-in's data, and its amount. */
    static String[] card() throws Exception {
        String pwd = StandIn.server().data("cards.json").getAsJsonObject().keySet().iterator().next();
        return new String[]{pwd, StandIn.server().data("cards.json").getAsJsonObject().get(pwd).getAsString()};
    }

    private static PayCenterActivity pay(String number, String pwd) throws Exception {
        PayCenterActivity pay = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        assertEquals(Person.PHONE, Person.text(pay.getWindow().getDecorView(), R.id.edt_pay_account));
        ((TextView) pay.findViewById(R.id.edt_pay_account)).setText(number);
        ((TextView) pay.findViewById(R.id.edt_pay_pay_password)).setText(pwd);
        Person.click(pay.findViewById(R.id.tv_pay_sure));
        Person.settle();
        return pay;
    }

    @Test
    public void aCardTopsUpTheNumberOnceAndBadInputIsRefused() throws Exception {
        String[] card = card();
        BigDecimal before = new BigDecimal(StandIn.server().data("shop.json").getAsJsonObject().get("startBalance").getAsString());
        PayCenterActivity pay = pay(Person.PHONE, card[0]);
        StandIn.waitFor(() -> pay.isFinishing() ? true : null);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before.add(new BigDecimal(card[1])).toPlainString(), Person.server("Blance"));
        assertEquals("S1001", DaoHelper.getInstance().getShopInfoBean().getID());

        PayCenterActivity again = pay(Person.PHONE, card[0]);
        assertEquals("该卡已被使用", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        ShadowToast.reset();
        pay(Person.PHONE, " ");
        assertEquals("请输入正确的手机号或卡密", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pay("1380013", card[0]);
        // 号码格式不正确, then the same toast says:
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入正确的手机号或卡密", ShadowToast.getTextOfLatestToast());
    }
}

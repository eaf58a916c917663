/*
 * Walks a new number through the login, verification and register screens against the server. The
 * verification screen must show the number and its location label. It must also refuse an empty or
 * wrong code, and the register screen must refuse an empty password. A successful sign-up ends in
 * MainActivity with the server's balance and the shop name stored, and each screen then closes as
 * the one above it returns. A second test checks that a ten-digit number starts no screen.
 */
package com.cyveria.org.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.RegisterActivity;
import com.cyveria.org.activity.VerificationActivity;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so neither test sees accounts left by the other.
        Account.fresh();
    }

    @Test
    public void aNewNumberIsVerifiedByTheIssuedCodeThenSetsItsPasswordAndLogsIn() throws Exception {
        Activity login = Account.enter("13905921234");
        VerificationActivity verification = Account.next(login, VerificationActivity.class);
        // Lets the verification screen finish loading the number's location before its text is
        // read.
        Account.settle();
        assertEquals("13905921234", Account.text(verification, R.id.tv_verficaion_phone));
        assertEquals("厦门 中国移动", Account.text(verification, R.id.tv_verficaion_address));

        Account.click(verification, R.id.tv_continue);
        assertEquals("验证码不能为空", Account.toast());
        String code = (String) StandIn.server().user("13905921234").get("SmsCode");
        // The wrong code is picked to differ from the issued one: if the server issued 000000, the
        // test types 000001, otherwise it types 000000.
        Account.type(verification, R.id.edt_verfication_code, code.equals("000000") ? "000001" : "000000");
        Account.click(verification, R.id.tv_continue);
        assertEquals("验证码不匹配", Account.toast());
        // A mismatched code must not move on to the register screen.
        assertNull(Account.started(verification));

        Account.type(verification, R.id.edt_verfication_code, code);
        Account.click(verification, R.id.tv_continue);
        RegisterActivity register = Account.next(verification, RegisterActivity.class);
        assertEquals("13905921234", Account.text(register, R.id.tv_register_phone));
        // A refused sign-up is sent again as a sign-up.
        Account.click(register, R.id.tv_login);
        Account.settle();
        assertEquals("密码不能为空", Account.toast());
        Account.type(register, R.id.edt_register_code, "secret1");
        Account.click(register, R.id.tv_login);
        MainActivity main = Account.next(register, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("fromLogin", false));

        LoginBean stored = DaoHelper.getInstance().getLoginBean();
        assertEquals("13905921234", stored.Mobile);
        // 30.00 is the balance the server gives this new account, read back from the stored login
        // bean.
        assertEquals("30.00", stored.Blance);
        assertEquals("云话通", DaoHelper.getInstance().getShopInfoBean().getUserName());
        // Each screen hands RESULT_OK back, so the whole sign-up chain closes.
        Account.back(register, verification);
        assertTrue(verification.isFinishing());
        Account.back(verification, login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNumberThatIsNot11DigitsIsRefused() throws Exception {
        // This number has ten digits, one short of the eleven required.
        Activity login = Account.enter("1390592123");
        assertEquals("号码格式不正确", Account.toast());
        assertNull(Account.started(login));
    }
}

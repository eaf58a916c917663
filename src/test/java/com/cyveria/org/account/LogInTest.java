package com.cyveria.org.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.LoginActivity;
import com.cyveria.org.activity.LoginActivity2;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.RegisterActivity;
import com.cyveria.org.activity.VerificationActivity;
import com.cyveria.org.presenters.LoginPresenter;
import com.cyveria.org.views.ILoginView;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        Account.fresh();
        Account.signUp(PHONE, "first1");
        // Another device: nobody logged in there.
        DaoHelper.getInstance().setLoginBean(null);
        DaoHelper.getInstance().setShopInfoBean(null);
    }

    /** Logs in on the password screen that a registered number reaches; returns it. */
    private static RegisterActivity logIn(String password) throws Exception {
        // A registered number skips verification: Account.next fails unless the continue tap
        // starts RegisterActivity within 15 s.
        RegisterActivity register = Account.next(Account.enter(PHONE), RegisterActivity.class);
        Account.type(register, R.id.edt_register_code, password);
        Account.click(register, R.id.tv_login);
        Account.settle();
        return register;
    }

    @Test
    public void aRegisteredNumberLogsInWithItsPasswordOnly() throws Exception {
        // As a sign-up of another number, left at its password screen, leaves it.
        DaoHelper.getInstance().setIsRegister(true);
        RegisterActivity register = logIn("wrong");
        assertEquals("密码错误", Account.toast());
        // Account.started skips component-less intents such as permission requests, so null means
        // the wrong password opened no screen.
        assertNull(Account.started(register));

        Account.type(register, R.id.edt_register_code, "first1");
        Account.click(register, R.id.tv_login);
        Account.next(register, MainActivity.class);
        assertEquals(PHONE, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void bannersLoadBeforeAnyoneHasLoggedIn() throws Exception {
        AtomicReference<List<DialBannerBean>> banners = new AtomicReference<>();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new ILoginView() {
            public void onGetLoginResult(boolean success, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {}
            public void onGetRegisterResult(boolean success, String msg) {}
            public void onGetForgetPwdResult(boolean success, String msg) {}
            public void onGetAllBanners(List<DialBannerBean> list, boolean success, String message) {
                banners.set(list);
            }
        });
        presenter.getAllBanner();
        // waitFor idles the main looper until the callback has set a list, since the presenter's
        // reply arrives there; a reply that never comes fails after 15 s.
        assertFalse(StandIn.waitFor(banners::get).isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        LoginActivity login = Account.open(LoginActivity.class, new Intent().putExtra("isFromSplash", true));
        Account.click(login, R.id.tv_forget_pwd);
        LoginActivity2 login2 = Account.next(login, LoginActivity2.class);
        Account.type(login2, R.id.edt_login_account, PHONE);
        Account.click(login2, R.id.tv_continue);
        VerificationActivity verification = Account.next(login2, VerificationActivity.class);
        assertTrue(verification.getIntent().getBooleanExtra("forgetpwd", false));
        Account.settle();
        Account.type(verification, R.id.edt_verfication_code, (String) StandIn.server().user(PHONE).get("SmsCode"));
        Account.click(verification, R.id.tv_continue);
        RegisterActivity register = Account.next(verification, RegisterActivity.class);
        Account.type(register, R.id.edt_register_code, "second2");
        Account.click(register, R.id.tv_login);
        Account.next(register, MainActivity.class);

        DaoHelper.getInstance().setLoginBean(null);
        logIn("first1");
        assertEquals("密码错误", Account.toast());
        Account.next(logIn("second2"), MainActivity.class);
    }
}

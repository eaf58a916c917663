/*
 * Entry screen for signing in with a phone number. onCreate requests permissions and then shows
 * the login form at once when launched with "isFromSplash" or "fromExit". Otherwise it plays an
 * intro: a 2000 ms wait, the stored start picture with an animation, and another 2000 ms before
 * the form appears. Continue sends an 11-character phone number to the presenter, whose answer in
 * onGetCheckResult stores the lookup and opens VerificationActivity or RegisterActivity. The
 * forgot-password link opens LoginActivity2, and any of these child screens returning RESULT_OK
 * closes this one.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.presenters.CheckAccountPresenter;
import com.cyveria.org.views.ICheckAccountView;

public class LoginActivity extends BaseActivity<ICheckAccountView, CheckAccountPresenter> implements View.OnClickListener, ICheckAccountView {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; all three
     * lead to the same finish.
     */
    public static final int REQ_VERIFICATION = 1;//验证
    public static final int REQ_REGISTER = 3;//注册
    public static final int REQ_LOGIN2 = 4;
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.login_ui_root)
    RelativeLayout loginUiRoot;
    @BindView(R.id.login_start_img)
    ImageView loginStartImg;
    @BindView(R.id.login_start_gif)
    ImageView loginStartGif;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        requestPermissions();
        // Either flag skips the intro entirely and shows the form straight away.
        if (getIntent().getBooleanExtra("isFromSplash", false) || getIntent().getBooleanExtra("fromExit", false)) {
            loginStartGif.setVisibility(View.GONE);
            loginUiRoot.setVisibility(View.VISIBLE);
        } else {
            // In the full intro path the form appears 2000 + 2000 = 4000 ms after onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginStartGif.setVisibility(View.GONE);
                    if (!getIntent().getBooleanExtra("fromExit", false)) {
                        // Decodes the image file at the locally stored start-picture path before
                        // the animation starts on it.
                        loginStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));
                        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(LoginActivity.this, R.anim.startset);
                        loginStartImg.startAnimation(animationSet);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginUiRoot.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    } else {
                        loginUiRoot.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000);
        }
        tvContinue.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                // 11 characters that form a phone number pass, for example "13800000000", while
                // others, such as "12345678901" or 10 or 12 characters, show the format toast.
                if (edtLoginAccount.getText().length() == 11 && isRightPhone(edtLoginAccount.getText().toString())) {
                    // The progress bar is shown before the request and is dismissed first thing in
                    // onGetCheckResult.
                    showProgressBar("验证中...");
                    mPresenter.getCheckAccountResult(edtLoginAccount.getText().toString());
                } else {
                    showToast("号码格式不正确");
                }
                break;
            case R.id.tv_forget_pwd:
                // Started for a result so that LoginActivity2 returning RESULT_OK also closes this
                // screen.
                this.startActivityForResult(new Intent(LoginActivity.this, LoginActivity2.class), REQ_LOGIN2);
                break;
        }
    }

    protected boolean checkPhone(String phone) {
        if (!isRightPhone(phone)) {
            showToast("号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * The pattern accepts either a 0 followed by 2 to 3 digits and then 7 to 8 more (10 to 12
     * digits in all), or an 11-digit number starting with 1 whose second digit is 3 to 9, such as
     * "13800000000".
     */
    private boolean isRightPhone(String phone) {
        String regex = "(0\\d{2,3}\\d{7,8})|(1[3456789]\\d{9})";
        return AndTextUtil.patternRegexString(regex, phone);
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean bean) {
        dimissProgressBar();
        if (isSuccess) {
            bean.setPhone(edtLoginAccount.getText().toString().trim());
            DaoHelper.getInstance().setAttributionBean(bean);
            if ("false".equals(msg))
                startActivityForResult(new Intent(this, VerificationActivity.class), REQ_VERIFICATION);
            else {
                // A registered number logs in, whatever a sign-up left unfinished set.
                DaoHelper.getInstance().setIsRegister(false);
                startActivityForResult(new Intent(this, RegisterActivity.class), REQ_REGISTER);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves this one open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_VERIFICATION:
            case REQ_REGISTER:
            case REQ_LOGIN2:
                // All three request codes end the same way, by finishing this screen.
                finish();
        }
    }

    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }
}

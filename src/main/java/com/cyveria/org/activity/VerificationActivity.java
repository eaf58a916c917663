/*
 * Requests a verification code for the phone number from the stored AttributionBean and checks the
 * code the user types. On creation and on each press of the countdown button, it restarts a 60000
 * countdown, shows a progress bar and asks the presenter for a code. The presenter's reply in
 * onGetVerficationResult either stores the code or shows the error. Continue compares the trimmed
 * input with the stored code, marks the user as registered in DaoHelper and opens RegisterActivity
 * with the forgetpwd extra. When RegisterActivity returns RESULT_OK, this screen returns RESULT_OK
 * too and closes.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.ClearEditText;
import com.telrotro.andbase.widget.CountDownButton;
import com.cyveria.org.R;
import com.cyveria.org.presenters.VerficationPresenter;
import com.cyveria.org.views.IVerficationView;

public class VerificationActivity extends BaseActivity<IVerficationView, VerficationPresenter> implements View.OnClickListener,IVerficationView {
    /**
     * Request code for RegisterActivity, matched again in onActivityResult.
     */
    public static final int REQ_REGISTER=2;
    @BindView(R.id.edt_verfication_code)
    ClearEditText edtVerficationCode;
    @BindView(R.id.verification_code_btn)
    CountDownButton verificationCodeBtn;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_verficaion_phone)
    TextView tvVerficaionPhone;
    @BindView(R.id.tv_verficaion_address)
    TextView tvVerficaionAddress;
    /**
     * Code from the last successful presenter reply; it is null until then, so Continue reports a
     * mismatch until a code arrives.
     */
    String verficationCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private boolean isForgetPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        verificationCodeBtn.setOnClickListener(this);
        // The phone number shown here is read back from tvVerficaionPhone for each request, so it
        // must be set before the first request below.
        AttributionBean bean =DaoHelper.getInstance().getAttributionBean() ;
        tvVerficaionPhone.setText(bean.getPhone());
        tvVerficaionAddress.setText(bean.City+" "+bean.Operator);
        verificationCodeBtn.startCountDown(60000,null);
        showProgressBar("获取验证码中...");
        mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_continue:
                if (!TextUtils.isEmpty(edtVerficationCode.getText().toString().trim())) {
                    // Only an exact match with the latest received code passes, because each
                    // successful reply overwrites the earlier code.
                    if (edtVerficationCode.getText().toString().trim().equals(verficationCode)) {
                        // The registered flag is set before RegisterActivity opens, whatever that
                        // screen later returns.
                        DaoHelper.getInstance().setIsRegister(true);
                        startActivityForResult(new Intent(this, RegisterActivity.class)
                                .putExtra("forgetpwd",getIntent().getBooleanExtra("forgetpwd",false)),REQ_REGISTER);
                    } else
                        showToast("验证码不匹配");
                } else
                    showToast("验证码不能为空");
                break;
            case R.id.verification_code_btn:
                verificationCodeBtn.startCountDown(60000,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
                break;


        }
    }

    @Override
    public void onGetVerficationResult(boolean success, String message,String verficationCode) {
        dimissProgressBar();
        if (success){
            this.verficationCode=verficationCode;
        }else {
            showToast(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK from RegisterActivity leaves this screen open.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case  REQ_REGISTER:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }
}

/*
 * Second phone-entry screen, opened from LoginActivity's forgot-password link. Continue requires
 * 11 typed characters and asks the presenter to check the account. On success the lookup, with the
 * typed number set on it, is stored, and VerificationActivity is opened with "forgetpwd" set to
 * true. When that screen returns RESULT_OK, this one passes RESULT_OK back and finishes, which in
 * turn lets LoginActivity close.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.presenters.CheckAccountPresenter;
import com.cyveria.org.views.ICheckAccountView;

public class LoginActivity2 extends BaseActivity<ICheckAccountView, CheckAccountPresenter> implements View.OnClickListener, ICheckAccountView{
    public static final int REQ_VERIFICATION = 1;//验证
    public static final int REQ_REGISTER = 3;//注册
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        tvContinue.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                // Only the length is checked, as in LoginActivity: 11 characters of any kind pass.
                if (edtLoginAccount.getText().length() == 11) {
                    showProgressBar("验证中...");
                    mPresenter.getCheckAccountResult(edtLoginAccount.getText().toString());
                } else {
                    showToast("号码格式不正确");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean bean) {
        dimissProgressBar();
        if (isSuccess) {
            bean.setPhone(edtLoginAccount.getText().toString().trim());
            DaoHelper.getInstance().setAttributionBean(bean);
            startActivityForResult(new Intent(this, VerificationActivity.class).putExtra("forgetpwd",true), REQ_VERIFICATION);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_VERIFICATION:
            case REQ_REGISTER:
                // Setting RESULT_OK before finish is what LoginActivity's onActivityResult checks
                // for under REQ_LOGIN2.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}

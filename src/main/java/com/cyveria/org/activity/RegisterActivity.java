/*
 * Lets the user enter a code for the stored phone number and sends it through LoginPresenter as a
 * login, register or password-reset request, then opens MainActivity. A tap on tv_login shows a
 * progress bar and picks the request from the DaoHelper register flag and the "forgetpwd" intent
 * extra. A successful register or reset chains straight into a login with the same phone and code.
 * A successful login saves the returned LoginBean and ShopInfoBean and, on a first login, fetches
 * banners before leaving. Every path that ends the flow dismisses the progress bar.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.presenters.LoginPresenter;
import com.cyveria.org.views.ILoginView;

import java.util.List;

public class RegisterActivity extends BaseActivity<ILoginView,LoginPresenter> implements View.OnClickListener,ILoginView {

	@BindView(R.id.tv_register_phone)
	TextView tvRegisterPhone;
	@BindView(R.id.tv_register_address)
	TextView tvRegisterAddress;
	@BindView(R.id.edt_register_code)
	ClearEditText edtRegisterCode;
	@BindView(R.id.tv_login)
	TextView tvLogin;
	@BindView(R.id.iv_back)
	ImageView ivBack;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The phone number is never typed here; it comes from the stored AttributionBean. When
		// that bean is null, the phone view keeps its layout text and only the address gets the
		// placeholder.
		AttributionBean attributionBean = DaoHelper.getInstance().getAttributionBean();
		if (attributionBean != null){
			tvRegisterPhone.setText(attributionBean.getPhone());
			tvRegisterAddress.setText(attributionBean.Operator);
		}else{
			tvRegisterAddress.setText("暂未归属地");
		}

		tvLogin.setOnClickListener(this);
		// Masks the code as password text.
		edtRegisterCode.setInputType(EditorInfo.TYPE_CLASS_TEXT |  EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_login:
				showProgressBar("登录中...");
				if (DaoHelper.getInstance().isRegister()){
					// The flag is cleared before the request is sent, so the next tap goes down
					// the plain login branch; a failed register or reset sets it again.
					DaoHelper.getInstance().setIsRegister(false);
					// The extra defaults to false, so a missing extra means registration.
					if (getIntent().getBooleanExtra("forgetpwd",false)){
						mPresenter.getForgetPwdResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());
					}else {
						mPresenter.getRegisterResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());
					}
				}else {
					mPresenter.getLoginResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());
				}
				break;
		}
	}

	@Override
	public void onGetLoginResult(boolean success, String msg, LoginBean info,ShopInfoBean shopInfoBean) {
		if (success) {
			DaoHelper.getInstance().setLoginBean(info);
			DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
			// On a first login the progress bar stays up, and onGetAllBanners finishes the flow.
			if (DaoHelper.getInstance().isFirstLogin()) {//是否是首次登陆
				mPresenter.getAllBanner();
			} else {
				dimissProgressBar();
				DaoHelper.getInstance().setIsFirstLogin(false);
				startActivity(new Intent(this, MainActivity.class).putExtra("fromLogin", true));
				// RESULT_OK tells the calling screen that login completed.
				setResult(RESULT_OK);
				finish();
			}
		} else {
			dimissProgressBar();
			showToast(msg);
		}
	}

	@Override
	public void onGetRegisterResult(boolean success, String msg) {
		if (success) {
			// The progress bar is still showing, and onGetLoginResult will dismiss it.
			mPresenter.getLoginResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());//注册成功
		} else {
			DaoHelper.getInstance().setIsRegister(true);
			dimissProgressBar();
			showToast(msg);
		}
	}

	@Override
	public void onGetForgetPwdResult(boolean success, String msg) {
		if (success) {
			mPresenter.getLoginResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());//忘记密码成功
		} else {
			DaoHelper.getInstance().setIsRegister(true);
			dimissProgressBar();
			showToast(msg);
		}
	}

	@Override
	public void onGetAllBanners(List<DialBannerBean> dialBannerBeans, boolean success, String msg) {
		// Runs whether or not the banner request succeeded. A null or empty list leaves saved
		// banners untouched, and navigation still happens.
		dimissProgressBar();
		if (dialBannerBeans != null && dialBannerBeans.size() > 0) {
			DaoHelper.getInstance().saveBannersToSp(dialBannerBeans);
		}
		// Cleared here so later logins skip the banner fetch.
		DaoHelper.getInstance().setIsFirstLogin(false);
		startActivity(new Intent(this, MainActivity.class).putExtra("fromLogin", true));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected LoginPresenter createPresenter() {
		return new LoginPresenter();
	}
}

/*
 * Shows a QR capture fragment and turns each decoded scan into a pay request, sending the stored
 * phone number and the scanned text through PayPresenter.doPay. On success it copies the two
 * returned strings into the cached ShopInfoBean, refreshes banners and then opens MainActivity. On
 * failure it shows the message and closes. The progress bar is shown per scan and dismissed when
 * the pay result arrives.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.library_qcode.MipcaCaptureFragment;
import com.library_qcode.OnScanCodeResultListener;
import com.cyveria.org.R;
import com.cyveria.org.presenters.PayPresenter;
import com.cyveria.org.views.IPayView;

import java.util.List;

public class ScanCodeActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;

    MipcaCaptureFragment fragment;
    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        fragment = new MipcaCaptureFragment();
        // The scan-line bitmap is handed over before the fragment is added.
        fragment.setLineBp(BitmapFactory.decodeResource(getResources(),R.drawable.ic_line_scan));
        getSupportFragmentManager().beginTransaction().add(R.id.scan_code_conten_root,fragment).commit();

        // commit() runs the transaction asynchronously, so this listener is set before the
        // fragment can deliver a decode.
        fragment.setOnScanCodeResultListener(new OnScanCodeResultListener() {
            @Override
            public void handleDecode(String result, Bitmap barcode) {
                showProgressBar("处理中");
                // The raw scan result is passed unchanged as the second argument.
                mPresenter.doPay(DaoHelper.getInstance().getAttributionBean().getPhone(),result);
            }
        });

       ivBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }


    @Override
    public void onGetPayResult(boolean success, String msg, String ID,String Username) {
        // Dismissed before branching, so both outcomes clear it.
        dimissProgressBar();
        if(success){
            showToast(msg);
            // The reply's shop ID and name go into the stored shop info, which is saved back.
            ShopInfoBean shopInfoBean = DaoHelper.getInstance().getShopInfoBean();
            shopInfoBean.setID(ID);
            shopInfoBean.setUserName(Username);
            DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
            mPresenter.getAllBanner();
        }else{
            showToast(msg);
            // A failed payment closes the scanner instead of letting the user rescan.
            finish();
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> dialBannerBeans, boolean success, String msg) {
        // The success flag is ignored, and a null or empty list keeps the stored banners. The
        // screen always navigates and finishes, without the fromLogin extra that the login screen
        // sends.
        if (dialBannerBeans != null && dialBannerBeans.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(dialBannerBeans);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

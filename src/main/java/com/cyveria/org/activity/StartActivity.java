/*
 * Decides which screen follows launch, downloading a start picture first if none is stored on the
 * device. When no local picture path exists, the presenter is asked for one; onGetPic starts the
 * download and onDownSuccess stores the path before moving on. handleJump sends a first install to
 * SplashActivity, a first login to LoginActivity, and everyone else to MainActivity.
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

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.R;
import com.cyveria.org.presenters.StartPresenter;
import com.cyveria.org.views.IStartView;

public class StartActivity extends BaseActivity<IStartView, StartPresenter> implements View.OnClickListener, IStartView {

    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.start_show_time)
    TextView mTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // A launch that only brings an existing task to the front ends here, so the jump logic
        // does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(DaoHelper.getInstance().getStartPicLocal())) {
            // Without a saved AttributionBean, an empty phone is sent for the picture request.
            if (DaoHelper.getInstance().getAttributionBean() == null) {
                mPresenter.getStartPic("");
            } else {
                mPresenter.getStartPic(DaoHelper.getInstance().getAttributionBean().getPhone());
            }
        } else {
            handleJump();
        }

    }

    /**
     * The first-install flag is cleared before SplashActivity starts, so the intro is shown only
     * once; every branch finishes this screen.
     */
    void handleJump() {
        if (DaoHelper.getInstance().isFirstInstall()) {
            DaoHelper.getInstance().setIsFirstInstall(false);
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            if (DaoHelper.getInstance().isFirstLogin()) {
                startActivity(new Intent(this, LoginActivity.class));

            } else {

                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetPic(String url, boolean isOk, String msg) {
        if (isOk) {
            if (!TextUtils.isEmpty(url)) {
                mPresenter.download(ApiHelper.BASE_URL + url);
            } else {
                // No picture to download: move on without one.
                handleJump();
            }
        } else {
            // A failed picture request still moves on, just without a stored picture.
            handleJump();
        }
    }

    @Override
    public void onDownSuccess(String url, boolean isOk, String msg) {
        // The url argument is stored as the local picture path, so later launches skip the
        // download.
        DaoHelper.getInstance().setStartPicLocal(url);
        handleJump();
    }
}

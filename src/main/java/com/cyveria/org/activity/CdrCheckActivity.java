/*
 * Shows three circular percent bars filled from a single record that the presenter fetches.
 * onCreate binds the views, colours the status bar and toolbar, sets the back icon and title, and
 * then asks the presenter for the record. The presenter answers through onGetCrd, which either
 * fills the bars or swaps in the empty-state layout. The back icon is the only click handled, and
 * it closes the screen.
 */
package com.cyveria.org.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.CdrBean;
import com.cyveria.org.R;
import com.cyveria.org.presenters.CdrPresenter;
import com.cyveria.org.utils.CirclePercentBar;
import com.cyveria.org.views.ICdrView;

public class CdrCheckActivity extends BaseActivity<ICdrView, CdrPresenter> implements View.OnClickListener, ICdrView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.circle_bar_1)
    CirclePercentBar circleBar1;
    @BindView(R.id.circle_bar_2)
    CirclePercentBar circleBar2;
    @BindView(R.id.circle_bar_3)
    CirclePercentBar circleBar3;
    @BindView(R.id.crd_root)
    LinearLayout crdRoot;
    @BindView(R.id.nodata_crd_root)
    LinearLayout nodataCrdRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks views up in
        // it; until then every @BindView field is null.
        setContentView(R.layout.activity_cdr_check);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话单查询");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // Runs last, so the views are bound and styled before any result can reach onGetCrd.
        mPresenter.getCrdCheck();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected CdrPresenter createPresenter() {
        return new CdrPresenter();
    }

    @Override
    public void onGetCrd(CdrBean crdBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            nodataCrdRoot.setVisibility(View.GONE);
            crdRoot.setVisibility(View.VISIBLE);
            circleBar1.setPercentData(Float.valueOf(crdBean.Count), new DecelerateInterpolator());
            // Only the second value is divided by 60, so a Secound of "90" gives 1.5 on the bar.
            // Count and Money are passed as parsed. Each bar gets its own new
            // DecelerateInterpolator.
            circleBar2.setPercentData(Float.valueOf(crdBean.Secound) / 60F, new DecelerateInterpolator());
            circleBar3.setPercentData(Float.valueOf(crdBean.Money), new DecelerateInterpolator());
        } else {
            nodataCrdRoot.setVisibility(View.VISIBLE);
            crdRoot.setVisibility(View.GONE);
        }
    }
}

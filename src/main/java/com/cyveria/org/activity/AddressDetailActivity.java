/*
 * A form screen that adds a new delivery address or edits one passed in, sending the result
 * through AddressPresenter. The isAdd extra picks the mode in onCreate. Add mode hides the default
 * toggle. Edit mode fills the fields from the addressbean extra, splitting the stored address at
 * its first space into region and detail, and hides the toggle when the isDefault extra is true.
 * Save validates with checked(), rejoins region and detail with one space, the same format that is
 * split on loading, and calls addAddress or updateAddress. Success closes the screen; when opened
 * from AddressActivity, that screen's onResume then reloads the list.
 */
package com.cyveria.org.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.cyveria.org.R;
import com.cyveria.org.presenters.AddressPresenter;
import com.cyveria.org.views.IAddressView;

public class AddressDetailActivity extends BaseActivity<IAddressView, AddressPresenter> implements View.OnClickListener,
        IAddressView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.edt_address_name)
    EditText edtAddressName;
    @BindView(R.id.edt_address_tel)
    EditText edtAddressTel;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.setting_default_root)
    LinearLayout settingDefaultRoot;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    @BindView(R.id.iv_address_detail_default)
    ImageView ivAddressDetailDefault;
    /**
     * In edit mode it starts from the bean's active flag. Tapping setting_default_root flips it,
     * and it is sent only with updateAddress.
     */
    private boolean isDefault;
    /**
     * Holds the ID of the address being edited. It stays null in add mode, where the add branch
     * never reads it.
     */
    private String Prefix;
    private boolean isAdd;
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("增添收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvAddressSave.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        settingDefaultRoot.setOnClickListener(this);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (isAdd) {
            //添加
            settingDefaultRoot.setVisibility(View.GONE);
        } else {
            //编辑
            tvTitle.setText("修改收货地址");
            // Edit mode needs this extra, since the next line dereferences it.
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
            Prefix = addressBean.getID();
            edtAddressName.setText(addressBean.getU_UserName());
            edtAddressTel.setText(addressBean.getU_Tel());
            // For "A-B-C Room 5", the region text gets "A-B-C" and the detail field gets "Room 5",
            // everything after the first space.
            tvAddressAddress.setText(addressBean.getU_Address().split(" ")[0]);
            edtAddressDetail.setText(addressBean.getU_Address().split(" ", 2)[1]);
            if (addressBean.isActive()) {
                isDefault = true;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
            } else {
                isDefault = false;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);
            }
            // When the list screen had only one address, the toggle is hidden, so isDefault keeps
            // the value loaded from the bean.
            if (getIntent().getBooleanExtra("isDefault", false)) {
                settingDefaultRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.address_root:
                selectAddress();
                break;
            case R.id.setting_default_root:
                // Only the local flag and icon change here. Nothing is sent until save.
                if (isDefault) {
                    isDefault = false;
                    ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);
                } else {
                    isDefault = true;
                    ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
                }
                break;
            case R.id.tv_address_save:
                if (!checked()) {
                    return;
                }
                if (isAdd) {
                    showProgressBar("添加中...");
                    mPresenter.addAddress(tvAddressAddress.getText().toString() + " " + edtAddressDetail.getText().toString(),
                            edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                } else {
                    showProgressBar("更新中...");
                    // When marked as default, the ID stored in DaoHelper by the list screen is
                    // passed along; otherwise an empty string.
                    mPresenter.updateAddress(Prefix, isDefault, isDefault ? DaoHelper.getInstance().getAddressDefaultId() : "",
                            tvAddressAddress.getText().toString() + " " + edtAddressDetail.getText().toString(),
                            edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks name, phone, region and detail in that order. The first empty field shows its own
     * toast and returns false. TextUtils.isEmpty tests only for zero length, so text made only of
     * spaces passes.
     */
    private boolean checked() {
        if (TextUtils.isEmpty(edtAddressName.getText().toString())) {
            showToast("请输入收货人");
            return false;
        } else if (TextUtils.isEmpty(edtAddressTel.getText().toString())) {
            showToast("请输入联系电话");
            return false;
        } else if (TextUtils.isEmpty(tvAddressAddress.getText().toString())) {
            showToast("请输入所在地");
            return false;
        } else if (TextUtils.isEmpty(edtAddressDetail.getText().toString())) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    private void selectAddress() {
        // A new picker is built on each tap, with a preset initial province, city and district.
        // Only the province wheel wraps around.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String code = citySelected[3];
                // Trims each part and joins them with "-", so the region adds no separating space
                // at its ends. The first space in the saved string then still marks where the
                // detail starts.
                tvAddressAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void onGetAddressBean(boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            // On success the screen closes 500 ms later through a Handler made on this UI thread.
            // An add success in onGetAddressBean closes it at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            showToast(msg);
        }
    }
}

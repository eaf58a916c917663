/*
 * Shows the user's delivery addresses in a list and lets them add, edit or delete an address or
 * change which one is the default, handing each server operation to AddressListPresenter and
 * redrawing when its callbacks arrive. onCreate binds the views and builds the RecyclerView
 * adapter over mAdrBeans. onResume loads the list, and each successful update or delete fetches
 * the list again, so changes appear by re-fetching rather than by patching rows. Each request
 * first shows a progress bar that the matching callback dismisses. The list callback also records
 * the active address and its ID in DaoHelper, and the default toggle later reads that ID back.
 */
package com.cyveria.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.AddressListPresenter;
import com.cyveria.org.utils.MyDialog;
import com.cyveria.org.views.IAddressListView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<IAddressListView, AddressListPresenter> implements View.OnClickListener,
        IAddressListView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    CommonRecyclerViewAdapter<AddressBean> adapter2;
    /**
     * Filled only by onGetAddressListBean. Its size decides whether the default toggle acts and
     * which extras the edit button sends.
     */
    List<AddressBean> mAdrBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("选择收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvAddressAdd.setOnClickListener(this);
        initRecView();
    }

    /**
     * Sets up a vertical list with a divider, binds each AddressBean row to item_address, and
     * wires that row's default, edit and delete buttons.
     */
    private void initRecView() {
        rcAddress.setLayoutManager(new LinearLayoutManager(this));
        rcAddress.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter2 = new CommonRecyclerViewAdapter<AddressBean>(this, mAdrBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_address;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, AddressBean addressBean, int position) {
                holder.setText(R.id.item_tv_address_name, addressBean.getU_UserName());
                holder.setText(R.id.item_tv_address_address, addressBean.getU_Address());
                holder.setText(R.id.item_tv_address_tel, addressBean.getU_Tel());
                // The active flag picks both the default icon and the label colour, so the row
                // that is currently the default stands out.
                if (addressBean.isActive()) {
                    holder.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_preess);
                    holder.setTextColor(R.id.item_tv_address_default, Color.parseColor("#f18d21"));
                } else {
                    holder.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_normal);
                    holder.setTextColor(R.id.item_tv_address_default, Color.parseColor("#898989"));
                }
                //设置默认地址
                LinearLayout itemAddressDefault = (LinearLayout) holder.getView(R.id.item_address_default);
                itemAddressDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle acts only when there are at least two addresses. With a
                        // single address a toast explains that it cannot be made non-default, so
                        // at least one default is kept.
                        if (mAdrBeans.size() > 1) {
                            // Clearing the active row sends isDefault false with an empty ID.
                            // Setting another row sends true with the ID that onGetAddressListBean
                            // last stored in DaoHelper.
                            if (addressBean.isActive()) {
                                showProgressBar("更新中...");
                                // Rebuilds U_Address from its first space. For "A-B-C Room 5",
                                // split(" ")[0] is "A-B-C" and split(" ", 2)[1] is "Room 5",
                                // giving "A-B-C Room 5" again. U_Address must therefore contain at
                                // least one space.
                                mPresenter.updateAddress(addressBean.getID(), false, "",
                                        addressBean.getU_Address().split(" ")[0] + " " + addressBean.getU_Address().split(" ", 2)[1],
                                        addressBean.getU_Tel(), addressBean.getU_UserName());
                            } else {
                                showProgressBar("更新中...");
                                mPresenter.updateAddress(addressBean.getID(), true, DaoHelper.getInstance().getAddressDefaultId(),
                                        addressBean.getU_Address().split(" ")[0] + " " + addressBean.getU_Address().split(" ", 2)[1],
                                        addressBean.getU_Tel(), addressBean.getU_UserName());
                            }
                        } else {
                            showToast("当前只有一个地址,无法设为非默认地址");
                        }
                    }
                });
                //编辑地址
                LinearLayout itemAddressEdit = (LinearLayout) holder.getView(R.id.item_address_edit);
                itemAddressEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With one address the extra isDefault=true is added, and
                        // AddressDetailActivity uses it to hide its default toggle.
                        if (mAdrBeans.size() > 1) {
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class)
                                    .putExtra("addressbean", mAdrBeans.get(position)));
                        } else {
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class)
                                    .putExtra("addressbean", mAdrBeans.get(position)).putExtra("isDefault", true));
                        }
                    }
                });
                //删除地址
                LinearLayout itemAddressDel = (LinearLayout) holder.getView(R.id.item_address_del);
                itemAddressDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is sent only from the dialog's confirm callback, and the
                        // progress bar shows only after confirming.
                        MyDialog myDialog = new MyDialog(AddressActivity.this);
                        myDialog.showCommonDialog("提示", "确定要删除该地址吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressBar("删除中...");
                                mPresenter.delAddress(addressBean.getID());
                            }
                        });
                    }
                });
            }
        };
        rcAddress.setAdapter(adapter2);

    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar back icon and the add button. Row buttons have their own listeners
        // in convert.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_address_add:
                // isAdd=true starts the detail screen in add mode, with no address bean passed.
                startActivity(new Intent(this, AddressDetailActivity.class).putExtra("isAdd", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the list after returning from AddressDetailActivity.
        super.onResume();
        showProgressBar("加载中...");
        mPresenter.getAddressList();
    }

    @Override
    public void onGetAddressListBean(List<AddressBean> addressBean, boolean isSuccess, String msg) {
        dimissProgressBar();
        // On failure the empty-data view replaces the list. On success the list is shown even if
        // addressBean is null, in which case the old rows stay.
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            rcAddress.setVisibility(View.VISIBLE);
            if (addressBean != null) {
                mAdrBeans.clear();
                mAdrBeans.addAll(addressBean);
                adapter2.notifyDataSetChanged();
                // Stores the first active address and its ID as the default, then stops. For three
                // addresses with only the second active, i=1 stores that one and breaks.
                for (int i = 0; i < addressBean.size(); i++) {
                    if (addressBean.get(i).isActive()) {
                        DaoHelper.getInstance().setAddressDefaultId(addressBean.get(i).getID());
                        DaoHelper.getInstance().setDefaultAddressBean(addressBean.get(i));
                        break;
                    } else if ((i + 1) == addressBean.size()) {
                        DaoHelper.getInstance().setDefaultAddressBean(null);
                    }
                }
            }
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
            rcAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // Stores the returned bean as the default. The reload that follows sets the default
            // again from the list's active flag.
            DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDelAddressBean(boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // The only address is gone, so no default address is kept.
            if (mAdrBeans.size() == 1) {
                DaoHelper.getInstance().setDefaultAddressBean(null);
                DaoHelper.getInstance().setAddressDefaultId("");
            }
            // Reloads so the deleted row disappears and the default is recomputed from what
            // remains.
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }
    }
}

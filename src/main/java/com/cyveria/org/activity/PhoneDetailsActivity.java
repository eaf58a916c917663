/*
 * Shows one contact's name and phone numbers, with edit, message and dial actions. onCreate reads
 * the name, number, type and contact id from the intent. It then fills a RecyclerView with either
 * that single number or, when the name matches the stored callback record, the stored agent
 * numbers plus that record's logo. Tapping a list row or the dial button opens DialBackActivity
 * with a name and number. The edit button opens the system contact editor for the id, and the
 * message button opens an SMS composer.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.telebook.GroupMemberBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.message_root)
    LinearLayout messageRoot;
    @BindView(R.id.dail_root)
    LinearLayout dailRoot;
    @BindView(R.id.love_root)
    LinearLayout loveRoot;
    @BindView(R.id.rc_phone_detail_root)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_phone_detail_name)
    TextView tvPhoneDetailName;
    @BindView(R.id.iv_phone_detail_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    /**
     * Read from the "type" extra, 0 when absent. A value of 1 hides the edit button.
     */
    private int type;
    /**
     * Contact id from the "contact_id" extra, 0 when absent. It is used only to build the contact
     * edit URI.
     */
    private int id;
    /**
     * Backing list of the adapter. The item click reads numbers from it by position, so it must
     * keep the order the adapter shows.
     */
    List<GroupMemberBean> mDatas = new ArrayList<>();
    String phone_name;
    String phone_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        messageRoot.setOnClickListener(this);
        dailRoot.setOnClickListener(this);
        loveRoot.setOnClickListener(this);

        Intent intent = getIntent();
        phone_name = intent.getStringExtra("phone_name");
        phone_number = intent.getStringExtra("phone_number");
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("contact_id", 0);
        tvPhoneDetailName.setText(phone_name);
        if (type == 1) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        // The stored agent list is used only when a callback record exists, the name is non-empty,
        // and the name equals that record's Name exactly. In every other case, including a null
        // name, the list shows just the number from the intent, which may itself be null.
        if (DaoHelper.getInstance().getCallBackTelAllBean() == null || TextUtils.isEmpty(phone_name) || !phone_name.equals(DaoHelper.getInstance().getCallBackTelAllBean().Name)) {
            mDatas.add(new GroupMemberBean(phone_number));
        } else {
            // Adds one row per stored agent number, in stored order.
            List<String> lists = DaoHelper.getInstance().getAgentTelsFromSp();
            for (int i = 0; i < lists.size(); i++) {
                mDatas.add(new GroupMemberBean(lists.get(i)));
            }

            // The record's Logo is appended to ApiHelper.BASE_URL to form the image address, and
            // the default avatar drawable is passed along. Other contacts keep the avatar from the
            // layout.
            ComApp.displayImg(this, ApiHelper.BASE_URL + DaoHelper.getInstance().getCallBackTelAllBean().Logo, R.drawable.ic_person_default_avatar, ivAvatar);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row binds only the phone text, and all rows use one layout.
        final CommonRecyclerViewAdapter<GroupMemberBean> adapter = new CommonRecyclerViewAdapter<GroupMemberBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GroupMemberBean bean, int position) {
                holder.setText(R.id.item_phone_detail_phone, bean.getPhone());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_phone__detail;

            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's number, which differs from phone_number when the stored
                // agent list is shown.
                Intent intent1 = new Intent(PhoneDetailsActivity.this, DialBackActivity.class);
                intent1.putExtra("phone_name",phone_name);
                intent1.putExtra("phone_number",mDatas.get(position).getPhone());
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse("content://com.android.contacts/contacts/" + id)));
                break;
            case R.id.message_root:
                // Joins smsto: with the number from the intent. A null number gives "smsto:null".
                Uri uri = Uri.parse("smsto:"+phone_number);
                startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                break;
            case R.id.dail_root:
                // Unlike a row tap, this always passes the number from the intent, never one from
                // the stored agent list.
                Intent intent = new Intent(this, DialBackActivity.class);
                intent.putExtra("phone_name",phone_name);
                intent.putExtra("phone_number",phone_number);
                startActivity(intent);
                break;
            case R.id.love_root:
                showToast("暂未开放此功能");
                break;
        }
    }
}

/*
 * Lists stored call records and opens DialBackActivity for the tapped entry, passing its name and
 * number. onCreate colours the status bar and toolbar, sets the title and back button, then
 * initDataList loads MobileBean entries through DaoHelper into a MobileAdapter.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.Dial.adapter.MobileAdapter;
import com.cyveria.org.R;

import java.util.ArrayList;
import java.util.List;

public class RecentDialActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.list_recent_tel)
    ListView mLvRecentShow;
    private MobileAdapter adapter;
    /**
     * Replaced by the DaoHelper result in initDataList; this initial empty list is used only
     * before that call.
     */
    private List<MobileBean> dataList = new ArrayList<MobileBean>();
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_dial);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("通话记录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        initDataList();
    }

    private void initDataList() {
        // This list goes to the adapter below, and the click handler reads it by position, so both
        // must refer to the same list.
        dataList = DaoHelper.getInstance().getMobileBean();
        adapter = new MobileAdapter(RecentDialActivity.this);
        mLvRecentShow.setAdapter(adapter);
        adapter.setmDatas(dataList);
        adapter.notifyDataSetChanged();
        mLvRecentShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name and number go out as the phone_name and phone_number extras.
                Intent intent = new Intent(RecentDialActivity.this, DialBackActivity.class);
                intent.putExtra("phone_name", dataList.get(position).getName());
                intent.putExtra("phone_number", dataList.get(position).getPhone());
                startActivity(intent);
            }
        });
    }

    /**
     * Only the back icon is handled; it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}

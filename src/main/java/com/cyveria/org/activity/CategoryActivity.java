/*
 * Category grid: onCreate styles the toolbar, builds a two-column adapter over mcommBeans and then
 * asks CategoryPresenter for the list. The presenter reports back through onGetCategoryResult,
 * which appends the items and refreshes the grid, or shows the error message as a toast. Tapping a
 * tile opens SearchDetailActivity with that CategoryBean and a type extra of 5.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.CategoryPresenter;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.ICategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<ICategoryView, CategoryPresenter> implements View.OnClickListener, ICategoryView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    List<CategoryBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<CategoryBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("更多分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // The adapter is created before the request is sent, because onGetCategoryResult calls
        // adapter.notifyDataSetChanged.
        initCommRecView();
        mPresenter.getCategoryList();
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<CategoryBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CategoryBean commBean, int position) {
                holder.setText(R.id.item_tv_title, commBean.Cate);
                // Depic is appended to ApiHelper.BASE_URL, so it is expected to hold a path
                // relative to that base.
                ComApp.displayImg(CategoryActivity.this, ApiHelper.BASE_URL + commBean.Depic, R.drawable.bg_default_iv,
                        (ImageView) holder.getView(R.id.item_iv_category));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_category;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is passed whole as an Intent extra, with position taken from the tapped
                // row.
                startActivity(new Intent(CategoryActivity.this, SearchDetailActivity.class).putExtra("category",
                        mcommBeans.get(position)).putExtra("type", 5));
            }
        });
    }

    @Override
    protected CategoryPresenter createPresenter() {
        // Supplies the presenter that onCreate calls through mPresenter, replacing BaseActivity's
        // null default.
        return new CategoryPresenter();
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
    public void onGetCategoryResult(List<CategoryBean> list, boolean isOk, String msg) {
        // Results are appended, not swapped in, so a second successful result would add the
        // categories again.
        if (isOk) {
            mcommBeans.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }
}

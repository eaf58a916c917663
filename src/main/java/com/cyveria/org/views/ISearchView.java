package com.cyveria.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * Search results with matching categories and goods for the given page.
 */
public interface ISearchView extends IAndBaseMVPView {
    void onGetSearchResult(List<CategoryBean> cats,List<GoodsBean> goods,boolean issucess,int page,String message);
}

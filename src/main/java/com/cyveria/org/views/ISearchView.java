package com.cyveria.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * Search results with matching categories and goods; code is the reply's result code, and a
 * failed request gives -5.
 */
public interface ISearchView extends IAndBaseMVPView {
    void onGetSearchResult(List<CategoryBean> cats,List<GoodsBean> goods,boolean success,int code,String message);
}

/*
 * Single callback delivering a list of CategoryBean along with a success flag and message.
 */
package com.cyveria.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ICategoryView extends IAndBaseMVPView {
    void onGetCategoryResult(List<CategoryBean> beans,boolean success,String message);
}

/*
 * Fetches the category list for ICategoryView and passes its Info payload, status flag and message
 * to one view callback.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.ICategoryView;

import java.util.Map;

import rx.Observable;

public class CategoryPresenter extends BasePresenter<ICategoryView> {
	
	public void getCategoryList(){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SearchAllBean>() {

			@Override
			public Observable<SearchAllBean> onObservable(Map<String, Object> map) {
				// Unlike the other requests, no body is sent and the map is left unused. Only the
				// signature from CATEGORY_URLHead plus Util.time() goes to the service.
				return getApiHelper().getApiService().getCategoryList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CATEGORY_URLHead+Util.time()).toLowerCase()).trim());
			}
		}, new OnHttpListener<SearchAllBean>() {

			@Override
			public void onSuccess(SearchAllBean bean) {
				getView().onGetCategoryResult(bean.Info, bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetCategoryResult(null, false, message);
			}
		}));
	}

}

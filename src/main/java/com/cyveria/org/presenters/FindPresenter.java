/*
 * Fetches discovery content for IFindView. The request is keyed by the login bean's ParentId and
 * the stored attribution phone, and the reply's Info and New payloads are returned together with a
 * status flag.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IFindView;

import java.util.Map;

import rx.Observable;

public class FindPresenter extends BasePresenter<IFindView>{
	
	public void getFindResult(){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FindAllBean>() {

			@Override
			public Observable<FindAllBean> onObservable(Map<String, Object> map) {
				// Both DaoHelper beans are dereferenced without null checks. The user must be
				// logged in and have an attribution record stored.
				map.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
				map.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
				return getApiHelper().getApiService().getFindResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FIND_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<FindAllBean>() {

			@Override
			public void onSuccess(FindAllBean bean) {
				// Two payloads are forwarded, Info and New, and both become null on failure. The
				// flag is true only for code 0.
				getView().onGetFindResult(bean.Info, bean.New, bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetFindResult(null, null, false, message);
			}
		}));
	}

}

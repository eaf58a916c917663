/*
 * Queries call records for the current caller. The request uses the attribution phone and the
 * login bean's ParentID, and the whole CdrBean reply is forwarded to ICdrView together with a
 * status flag.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CdrBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.ICdrView;

import java.util.Map;

import rx.Observable;

public class CdrPresenter extends BasePresenter<ICdrView> {
	
	public void getCrdCheck(){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CdrBean>() {

			@Override
			public Observable<CdrBean> onObservable(Map<String, Object> map) {
				map.put("Caller", DaoHelper.getInstance().getAttributionBean().getPhone());
				map.put("ParentID", DaoHelper.getInstance().getLoginBean().ParentId);
				return getApiHelper().getApiService().getCrdCheck(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CRD_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<CdrBean>() {

			@Override
			public void onSuccess(CdrBean bean) {
				// The full bean is passed rather than a single field. Success is read from the
				// Code field directly instead of getCode(), and it is true only when Code equals
				// 0.
				getView().onGetCrd(bean, bean.Code==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetCrd(null, false, message);
			}
		}));
	}

}

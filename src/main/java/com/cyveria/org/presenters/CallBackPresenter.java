/*
 * Places a call request through the dial endpoint. The caller number comes from the stored
 * attribution bean, the target number comes from the argument, and the parent ID comes from the
 * login bean. The server's status and Attribution data are then passed to ICallBackView.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.ICallBackView;

import java.util.Map;

import rx.Observable;

public class CallBackPresenter extends BasePresenter<ICallBackView>{
	
	public void doDial(final String Calle164){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {

			@Override
			public Observable<CheckAccountBean> onObservable(Map<String, Object> map) {
				// The caller is the stored attribution phone, not an argument. Both DaoHelper
				// beans must be present.
				map.put("Caller", DaoHelper.getInstance().getAttributionBean().getPhone());
				map.put("Calle164", Calle164);
		        map.put("ParentID", DaoHelper.getInstance().getLoginBean().ParentId);
				return getApiHelper().getApiService().doDial(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.Dail_URLHead + Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<CheckAccountBean>() {

			@Override
			public void onSuccess(final CheckAccountBean bean) {
				// The Attribution payload is forwarded with the flag, which is true only when the
				// code is 0. On failure the view receives null here.
				getView().onGetDailResult(bean.getCode()==0, bean.getMessage(), bean.Attribution);
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetDailResult(false, message, null);
			}
		}));
	}

}

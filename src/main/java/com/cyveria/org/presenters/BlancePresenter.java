/*
 * Requests the current user's balance record. The request map gets the login bean's ParentId and
 * the stored attribution phone number, and the returned User object is handed to the IBlanceView.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IBlanceView;

import java.util.Map;

import rx.Observable;

public class BlancePresenter extends BasePresenter<IBlanceView>{
	
	public void getBlance(){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

			@Override
			public Observable<BlanceBean> onObservable(Map<String, Object> map) {
				// Both DaoHelper lookups are dereferenced directly, so a stored login bean and an
				// attribution bean must both exist before calling.
				map.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
				map.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
				return getApiHelper().getApiService().getBlance(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.BLANCE_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<BlanceBean>() {

			@Override
			public void onSuccess(BlanceBean bean) {
				// The reply's User field goes to onGetLoginBean even when the code is non-zero.
				// The flag is true only for code 0.
				getView().onGetLoginBean(bean.User, bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetLoginBean(null, false, message);
			}
		}));
	}

}

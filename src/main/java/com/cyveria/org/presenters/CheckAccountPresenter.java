/*
 * Checks an account number against the server and reports the result with the reply's Attribution
 * data to ICheckAccountView. Unlike the other presenters, it does not require a stored login bean.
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
import com.cyveria.org.views.ICheckAccountView;

import java.util.Map;

import rx.Observable;

public class CheckAccountPresenter extends BasePresenter<ICheckAccountView>{
	
	public void getCheckAccountResult(final String account){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {

			@Override
			public Observable<CheckAccountBean> onObservable(Map<String, Object> map) {
				// With no login stored, the parent ID falls back to Contants.PARENTID. This lets
				// the check run before the user has logged in.
				if(DaoHelper.getInstance().getLoginBean() != null){
					map.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
				}else{
					map.put("ParentId", Contants.PARENTID);
				}
				map.put("Mobile", account);
				return getApiHelper().getApiService().getCheckAccountResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CHECKACCOUNT_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<CheckAccountBean>() {

			@Override
			public void onSuccess(CheckAccountBean bean) {
				// The flag is true only for code 0. Attribution is forwarded whatever the code,
				// and on failure it becomes null.
				getView().onGetCheckResult(bean.getCode()==0, bean.getMessage(), bean.Attribution);
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetCheckResult(false, message, null);
			}
		}));
	}

}

/*
 * Loads the banner list for IDialView. The request body is built from fixed literal values, and
 * the Info payload is returned with a status flag.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IDialView;

import java.util.Map;

import rx.Observable;

public class DialRxPresenter extends BasePresenter<IDialView> {

	public void getAllBanner() {
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
			@Override
			public Observable<DialogBannerAllBean> onObservable(Map<String, Object> map) {
				// Both values are fixed literals rather than the logged-in user's data, so the
				// request does not depend on any DaoHelper state.
				map.put("ParentId","00000000-0000-0000-0000-000000000000");
				map.put("Mobile","10000000000");
				// The signature is hashed with Util.MD5Encode and is not lowercased, unlike the
				// other presenters. The body is encoded the same way as theirs: Base64 JSON plus
				// URLKey, with newlines removed.
				return getApiHelper().getApiService().getAllBanner(NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead+Util.time())).trim(),
						(NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<DialogBannerAllBean>() {

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetDialBanners(null, false, message);
			}

			@Override
			public void onSuccess(DialogBannerAllBean bean) {
				getView().onGetDialBanners(bean.Info, bean.getCode()==0, bean.getMessage());
			}
		}));
	}
}

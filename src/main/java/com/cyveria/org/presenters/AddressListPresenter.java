/*
 * Sends list, update and delete requests to the service's address endpoints and reports each
 * outcome to the attached IAddressListView. Each method gives sendRequest a builder that fills the
 * request map and returns the service call, plus a listener that maps the reply or failure onto
 * one view callback. Every call is registered through addSubscription. Each request carries two
 * values: a Base64 signature built from an endpoint constant and the current time, and a Base64
 * JSON body with Contants.URLKey appended.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AddressAllBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IAddressListView;

import java.util.Map;

import rx.Observable;

public class AddressListPresenter extends BasePresenter<IAddressListView>{
	
	public void getAddressList(){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AddressAllBean>() {

			@Override
			public Observable<AddressAllBean> onObservable(Map<String, Object> map) {
				// The list is fetched for the logged-in user's ID, sent under the key Prefix.
				// getLoginBean() is dereferenced directly, so a login bean must already be stored
				// before this is called.
				map.put("Prefix", DaoHelper.getInstance().getLoginBean().ID);
				// The first argument is the MD5 string of ADDRESS_list_URLHead plus Util.time(),
				// lowercased, then Base64-encoded and trimmed. The second is the map as JSON,
				// Base64-encoded, with URLKey appended after encoding and every newline stripped
				// from the combined text.
				return getApiHelper().getApiService().getAddressList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ADDRESS_list_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<AddressAllBean>() {

			@Override
			public void onSuccess(AddressAllBean bean) {
				// Info is forwarded even when the code is non-zero. The success flag is true only
				// for code 0, so the view has to check it before using the data.
				getView().onGetAddressListBean(bean.Info, bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				// Transport-level failures send null data and false. errorCode is dropped, and
				// only the message reaches the view.
				getView().onGetAddressListBean(null, false, message);
			}
		}));
	}
	
	/**
	 * Every argument goes into the map unchanged, with NextAgent as a boolean. The signature uses
	 * UPDATE_ADDRESS_URLHead.
	 */
	public void updateAddress(final String Prefix,final boolean NextAgent,final String IOSPath,final String AgentLogo,
			final String Mobile,final String UserName){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DefaultAddressAllBean>() {

			@Override
			public Observable<DefaultAddressAllBean> onObservable(Map<String, Object> map) {
				map.put("Prefix", Prefix);
				map.put("NextAgent", NextAgent);
				map.put("IOSPath", IOSPath);
				map.put("AgentLogo", AgentLogo);
				map.put("Mobile", Mobile);
				map.put("UserName", UserName);
				return getApiHelper().getApiService().updateAddress(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.UPDATE_ADDRESS_URLHead +Util.time()).toLowerCase()).trim()
						,(NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<DefaultAddressAllBean>() {

			@Override
			public void onSuccess(DefaultAddressAllBean bean) {
				getView().onUpdateAddressBean(bean.Info, bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onUpdateAddressBean(null, false, message);
			}
		}));
	}
	
	public void delAddress(final String Prefix){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

			@Override
			public Observable<CommonBean> onObservable(Map<String, Object> map) {
				map.put("Prefix", Prefix);
				return getApiHelper().getApiService().delAddress(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DEL_ADDRESS_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<CommonBean>() {

			@Override
			public void onSuccess(CommonBean bean) {
				// A delete returns no payload, only the code-0 flag and the server message.
				getView().onDelAddressBean(bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onDelAddressBean(false, message);
			}
		}));
	}

}

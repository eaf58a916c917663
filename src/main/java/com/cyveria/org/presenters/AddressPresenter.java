/*
 * Adds and updates address entries for the IAddressView screen. Each method builds a request map,
 * signs it with an endpoint constant plus the current time, and forwards the reply to one view
 * callback. updateAddress matches the method of the same name in AddressListPresenter but reports
 * to this presenter's view.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IAddressView;

import java.util.Map;

import rx.Observable;

public class AddressPresenter extends BasePresenter<IAddressView>{
	
	/**
	 * The new entry is created from three caller values plus the logged-in user's ID. The reply
	 * carries no payload, only a status flag and a message.
	 */
	public void addAddress(final String AgentLogo,final String Mobile,final String UserName){
		addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

			@Override
			public Observable<CommonBean> onObservable(Map<String, Object> map) {
				map.put("AgentLogo", AgentLogo);
				map.put("Mobile", Mobile);
				map.put("UserName", UserName);
				// The owner ID is read from the stored login bean. That bean must be present,
				// because it is dereferenced without a null check.
				map.put("ID", DaoHelper.getInstance().getLoginBean().ID);
				return getApiHelper().getApiService().addAddress(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ADDADDRESS_URLHead+Util.time()).toLowerCase()).trim()
						, (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n", "").trim());
			}
		}, new OnHttpListener<CommonBean>() {

			@Override
			public void onSuccess(CommonBean bean) {
				// The flag is true only when the server code is 0. Otherwise the server message
				// explains the rejection.
				getView().onGetAddressBean(bean.getCode()==0, bean.getMessage());
			}

			@Override
			public void onFailure(int errorCode, String message) {
				getView().onGetAddressBean(false, message);
			}
		}));
	}
	
	/**
	 * The map keys and the signature constant are identical to AddressListPresenter.updateAddress.
	 * On success the view gets the returned Info, and on failure it gets null.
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
				return getApiHelper().getApiService().updateAddress(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.UPDATE_ADDRESS_URLHead+Util.time()).toLowerCase()).trim()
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

}

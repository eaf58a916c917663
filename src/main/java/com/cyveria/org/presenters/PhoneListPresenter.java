/*
 * Loads phone numbers that match the caller's filters and reports them to an IPhoneListView.
 * getPhoneList copies its five arguments into the request map and signs the request with an MD5
 * token built from the list URL head and the current time. It sends the map as Base64-encoded JSON
 * followed by URLKey. The response or failure becomes a single onGetPhoneListResult call.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneAllBean;
import com.cyveria.org.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.views.IPhoneListView;

import java.util.Map;

import rx.Observable;

public class PhoneListPresenter extends BasePresenter<IPhoneListView> {

    //1,获取电话号码
    public void getPhoneList(final String Sale, final int Role, final String UserName, final int RegiMoney, final int Prefix) {
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneAllBean>() {

            @Override
            public Observable<PhoneAllBean> onObservable(Map<String, Object> params) {
                // only to add some params
                params.put("Sale", Sale);
                params.put("Role", Role);
                params.put("UserName", UserName);
                params.put("RegiMoney", RegiMoney);
                params.put("Prefix", Prefix);
                // Writes the five filter values to standard output on every request.
                System.out.println(Sale+"--"+Role+"--"+UserName+"--"+RegiMoney+"=="+Prefix);
                // The time-based head makes the token differ between calls; the hash is lowercased
                // before encoding.
                String head = Contants.PHONE_LIST_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getPhoneList(token, body);

            }
        }, new OnHttpListener<PhoneAllBean>() {
            @Override
            public void onSuccess(PhoneAllBean data) {
                // The raw code is passed along with the success flag, so the view can tell
                // different non-zero codes apart. The message comes from the Mess field.
                getView().onGetPhoneListResult(data.Info,data.getCode() == 0, data.getCode(), data.Mess);

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request reports the fixed code -5, a null list and the transport's
                // message.
                getView().onGetPhoneListResult(null,false, -5, msg);
            }
        }));
    }

}

/*
 * Asks the server for a verification result for an account and passes the success flag, the
 * message and the returned Num to IVerficationView. The parameters are filled inside the
 * observable callback, so ParentId comes from the login stored when the request is built.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IVerficationView;

import java.util.Map;

import rx.Observable;

public class VerficationPresenter extends BasePresenter<IVerficationView> {

    public void getVerficationResult(final String account) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<VerificationBean>() {
            @Override
            public Observable<VerificationBean> onObservable(Map<String, Object> params) {
                // Only a stored login bean is checked here; a stored shop bean is not required.
                if(DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                // The account is sent under the key Mobile.
                params.put("Mobile", account);
                // Signed the same way as the other requests: Base64 of the lower-case MD5 of
                // VERFICATION_URLHead plus Util.time(), and Base64 of the params JSON with URLKey
                // appended, newlines removed.
                return getApiHelper().getApiService().getVerficationResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(
                                Contants.VERFICATION_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey)
                                .replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean response) {
                // Num is passed even when the code is non-zero; success means code 0.
                getView().onGetVerficationResult(response.getCode()==0, response.getMessage(), response.Num);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure Num is null, so the view must not rely on it.
                getView().onGetVerficationResult(false, msg, null);
            }
        }));
    }
}

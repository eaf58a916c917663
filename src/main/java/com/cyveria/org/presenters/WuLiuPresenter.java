/*
 * Fetches a WuLiuAllBean for the given Prefix and passes its Info, a success flag and the server
 * message to IWuLiuView. The request uses the same two-string signing as the other presenters,
 * with WULIU_URLHead as the header seed.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IWuLiuView;

import java.util.Map;

import rx.Observable;

public class WuLiuPresenter extends BasePresenter<IWuLiuView> {
    public void getWuliu(final String Prefix) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WuLiuAllBean>() {
            @Override
            public Observable<WuLiuAllBean> onObservable(Map<String, Object> params) {
                // Prefix is the only parameter; no ParentId is added.
                params.put("Prefix", Prefix);
                // Header is the Base64 of the lower-case MD5 of WULIU_URLHead plus Util.time();
                // body is the Base64 params JSON with URLKey appended, single-lined.
                return getApiHelper().getApiService().getWuliu(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr((Contants.WULIU_URLHead + Util.time())).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<WuLiuAllBean>() {
            @Override
            public void onSuccess(WuLiuAllBean response) {
                getView().onGetWuLiuBean(response.Info, response.getCode()==0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure Info is null and the flag is false.
                getView().onGetWuLiuBean(null, false, msg);
            }
        }));
    }
}

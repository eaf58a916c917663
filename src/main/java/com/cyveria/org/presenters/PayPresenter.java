package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IPayView;

import java.util.Map;

import rx.Observable;

/**
 * Submits a payment with an account and password, and loads banners for an IPayView. Both requests
 * read ParentId from getLoginBean() with no null check, so a stored login bean is required, and
 * getAllBanner also needs a stored attribution bean for Mobile. Replies and failures each become
 * one view callback, where success means code 0.
 */
public class PayPresenter extends BasePresenter<IPayView> {
    public void doPay(final String account, final String pwd) {
        ABaseApi.OnObservableListener<CommonBean> onObservableListener = new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Mobile", account);
                // In this request the key is spelled ParentID, with a capital D, while the other
                // requests use ParentId.
                params.put("ParentID", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Pwd", pwd);
                return getApiHelper().getApiService().doPay(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PAY_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CommonBean> onHttpListener = new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // ShopID and Name from the reply go to the view with the flag; on failure both are
                // null.
                getView().onGetPayResult(data.getCode() == 0, data.getMessage(), data.ShopID, data.Name);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetPayResult(false, errMsg, null, null);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

    public void getAllBanner() {
        ABaseApi.OnObservableListener<DialogBannerAllBean> onObservableListener = new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());

                // The header is hashed with Util.MD5Encode and not lowercased, while doPay uses
                // getMD5ofStr and lowercases.
                return getApiHelper().getApiService().getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<DialogBannerAllBean> onHttpListener = new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                // Info is passed even for a nonzero code; on failure the view gets null.
                getView().onGetAllBanners(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetAllBanners(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }
}

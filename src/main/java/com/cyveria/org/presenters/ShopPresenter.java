/*
 * Loads the shop home data and the sign-in result for an IShopView. Both methods put the stored
 * ParentId and phone into the request map, add their own fields, and sign the request with an MD5
 * token over their URL head and the current time. The map is sent as Base64 JSON followed by
 * URLKey. The shop response is split into five lists for the view, while the sign-in response is
 * handed over whole with its code.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.ShopAllBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IShopView;

import java.util.Map;

import rx.Observable;

public class ShopPresenter extends BasePresenter<IShopView> {

    /**
     * Loads the shop page data. The page argument is sent under the key "CallType", next to
     * RegiMoney and the stored ParentId and phone.
     */
    public void getShopListInfo( final int page,final int RegiMoney) {
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopAllBean>() {

            @Override
            public Observable<ShopAllBean> onObservable(Map<String, Object> params) {
                // only to add some params
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());
                params.put("RegiMoney", RegiMoney);
                params.put("CallType", page);
                String head = Contants.SHOP_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getShopListInfo(token, body);

            }
        }, new OnHttpListener<ShopAllBean>() {
            @Override
            public void onSuccess(ShopAllBean data) {
                // The success flag reads the Code field directly, and the message comes from Mess.
                // The lists reach the view in the order Model, News, Category, SjCate, Comm.
                getView().onGetShopAllInfo(data.Model, data.News, data.Category, data.SjCate, data.Comm, data.Code == 0, data.Mess);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure all five lists are null and the flag is false.
                getView().onGetShopAllInfo(null, null, null, null, null, false,msg);
            }
        }));
    }

    //获取签到返回的数据
    public void getSignResult(final int Role) {
        // Requests the sign-in result for the given Role, together with the stored ParentId and
        // phone.
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SignAllBean>() {

            @Override
            public Observable<SignAllBean> onObservable(Map<String, Object> params) {
                // only to add some params
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());
                params.put("Role", Role);
                String head = Contants.SIGN_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getSignResult(token, body);

            }
        }, new OnHttpListener<SignAllBean>() {
            @Override
            public void onSuccess(SignAllBean data) {
                // The whole SignAllBean is passed on with its raw code, so the view decides for
                // itself what counts as success.
                getView().onGetSignInfo(data,data.getCode(),data.getMessage());

            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed request sends a null bean and code -1.
                getView().onGetSignInfo(null,-1,msg);
            }
        }));
    }


}

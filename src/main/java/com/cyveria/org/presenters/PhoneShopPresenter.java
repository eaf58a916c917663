/*
 * Loads the goods list for a phone shop view. getPhoneShop derives a Role from the registration
 * amount and fixes Prefix at 1. It signs the request with an MD5 token over the shop URL head and
 * the current time, and sends the parameters as Base64 JSON followed by URLKey. The reply's Cate,
 * rm, New, Info and AllCate data lists go to the view in one onGetPhoneShopResult call.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IPhoneShopView;

import java.util.Map;

import rx.Observable;

public class PhoneShopPresenter extends BasePresenter<IPhoneShopView> {

    //2,获取商品列表
    public void getPhoneShop( final int RegiMoney) {
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneShopAllBean>() {

            @Override
            public Observable<PhoneShopAllBean> onObservable(Map<String, Object> params) {
                // only to add some params
                if (RegiMoney>1){
                    params.put("Role", 1);
                }else {
                    params.put("Role", 0);
                }
                params.put("RegiMoney", RegiMoney);
                // Prefix is fixed at 1 for this request and is not a parameter of the method.
                params.put("Prefix", 1);
                String head = Contants.PHONE_SHOP_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getPhoneShop(token, body);

            }
        }, new OnHttpListener<PhoneShopAllBean>() {
            @Override
            public void onSuccess(PhoneShopAllBean data) {
                // AllCate can be absent from the response. Checking it before reading AllCate.data
                // avoids a NullPointerException and sends null for that list instead.
                if (data.AllCate!=null){
                    getView().onGetPhoneShopResult(data.Cate,data.rm,data.New,data.Info,data.AllCate.data,data.getCode() == 0, data.Mess);
                }else {
                    getView().onGetPhoneShopResult(data.Cate,data.rm,data.New,data.Info,null,data.getCode() == 0, data.Mess);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure every list is null and the success flag is false.
                getView().onGetPhoneShopResult(null,null,null,null,null,false,msg);

            }
        }));
    }


}

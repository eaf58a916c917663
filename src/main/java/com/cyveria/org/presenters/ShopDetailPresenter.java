/*
 * Loads an item's detail and places discount orders for a shop detail view. Both methods add the
 * stored ParentId and phone to the request map, then add their own arguments under the server's
 * field names. Each signs the request with an MD5 token over its own URL head and the current
 * time, and sends the map as Base64 JSON followed by URLKey. getShopDetailInfo returns a URL and a
 * paid flag to the view. doDiscountPay returns a code, a message and a money value.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IShopDetailView;

import java.util.Map;

import rx.Observable;

public class ShopDetailPresenter extends BasePresenter<IShopDetailView> {
    /**
     * Requests item detail. taobaoid is sent under the key "UserName" and discountid under "Pic",
     * alongside ParentId, Mobile and Gender.
     */
    public void getShopDetailInfo(final String taobaoid, final String discountid, final String Gender) {
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {

            @Override
            public Observable<ShopDetailBean> onObservable(Map<String, Object> params) {
                // only to add some params
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());

                params.put("UserName", taobaoid);
                params.put("Pic", discountid);
                params.put("Gender", Gender);
                String head = Contants.SHOPDETAIL_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                // Removes any line breaks from the encoded body so it is sent as a single line.
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getShopDetailInfo(token, body);

            }
        }, new OnHttpListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean data) {
                // The arguments are in the order success, Url, IsPay.
                getView().onGetShopDetail(data.getCode()==0, data.Url,data.IsPay);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure sends false, null and false, so IsPay being false does not on its own
                // show that the request reached the server.
                getView().onGetShopDetail(false,null,false);
            }
        }));
    }

    //优惠券下单购买商品
    public void doDiscountPay(final String taobaoid, final String blance) {
        // Places a discount order. taobaoid is sent under the key "AgentLogo" and blance under
        // "Blance".
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());

                params.put("AgentLogo", taobaoid);
                params.put("Blance", blance);

                String head = Contants.DIS_BLANCE_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        doDiscountPay(token, body);

            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // The view receives the raw code instead of a boolean, along with the message and
                // the Money value.
                getView().onGetDoPay(data.getCode(),data.getMessage(),data.Money);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request reports code -2 and an empty Money string rather than null.
                getView().onGetDoPay(-2,msg,"");
            }
        }));
    }

}

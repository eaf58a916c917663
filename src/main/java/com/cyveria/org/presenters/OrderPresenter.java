/*
 * Runs three order steps: a pre-order lookup by prefix, an online payment request and a payment
 * cancel. Each builds the signed request and encoded payload used throughout these presenters.
 * getPreOrder and onlineAliPay report to an IOrderView, where success means code 0. The first two
 * methods read the login bean without a null check, so a stored login bean is required.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IOrderView;

import java.util.Map;

import rx.Observable;

public class OrderPresenter extends BasePresenter<IOrderView> {

    /**
     * Needs both a stored attribution bean (for Mobile) and a stored login bean (for LoginIp); the
     * prefix comes from the caller.
     */
    public void getPreOrder(final String Prefix) {
        ABaseApi.OnObservableListener<OrderAllBean> onObservableListener = new ABaseApi.OnObservableListener<OrderAllBean>() {
            @Override
            public Observable<OrderAllBean> onObservable(Map<String, Object> params) {
                System.out.println(Prefix+ "---" +DaoHelper.getInstance().getAttributionBean().getPhone() + "==" + DaoHelper.getInstance().getLoginBean().ID);
                params.put("Prefix", Prefix);
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                // The login bean's ID is sent under the key LoginIp.
                params.put("LoginIp", DaoHelper.getInstance().getLoginBean().ID);
                return getApiHelper().getApiService().getPreOrder(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PRE_ORDER_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<OrderAllBean> onHttpListener = new OnHttpListener<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean data) {
                getView().onGetPreOrderBean(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetPreOrderBean(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }


    //在线支付的接口
    public void onlineAliPay(final String account, String Sale, String Blance, String Prefix, String ID) {
        // Role is fixed at 2. Sale, Blance, Prefix and ID come from the caller, and ParentId and
        // OneAgent come from the stored login bean. These parameters are captured by the anonymous
        // class, so they must stay effectively final.
        ABaseApi.OnObservableListener<AliPayBean> onObservableListener = new ABaseApi.OnObservableListener<AliPayBean>() {
            @Override
            public Observable<AliPayBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Role", 2);//默认为2
                params.put("Sale", Sale);//会员实付价格
                params.put("Blance", Blance);//代理店余额
                params.put("Prefix", Prefix);//商户号码
                params.put("ID", ID);//商户ID
                params.put("OneAgent", DaoHelper.getInstance().getLoginBean().ID);//商户上级ID
                return getApiHelper().getApiService().onlineAliPay(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_ALIPAY_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<AliPayBean> onHttpListener = new OnHttpListener<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean data) {
                // The whole AliPayBean goes to the view so it can read the payment fields itself;
                // on failure it is null.
                getView().onGetAliPayBean(data, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetAliPayBean(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

    //取消支付的接口
    public void getPayCancel(final String UserName) {
        // The cancel payload carries only UserName and no ParentId, so it does not touch the
        // stored login bean.
        ABaseApi.OnObservableListener<CommonBean> onObservableListener = new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("UserName", UserName);
                return getApiHelper().getApiService().getPayCancel(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PAY_CANCEL_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CommonBean> onHttpListener = new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

}

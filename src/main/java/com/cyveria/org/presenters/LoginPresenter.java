/*
 * Sends register, password-reset, login and banner requests for the login screen, and passes each
 * reply to an ILoginView. Every method follows the same pattern. An OnObservableListener fills the
 * params map it is handed and builds the signed service call. An OnHttpListener turns the reply or
 * the failure into one view callback. The two listeners go to sendRequest, and the returned
 * subscription goes to addSubscription. ParentId comes from the stored login bean when DaoHelper
 * has one, otherwise from Contants.PARENTID, so these calls also build a request when no login
 * bean is stored.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.ILoginView;

import java.util.Map;

import rx.Observable;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Registers an account. The mobile number and password travel only inside the encoded JSON
     * payload, not as separate arguments, and the result comes back through onGetRegisterResult.
     */
    public void getRegisterResult(final String account, final String password) {
        ABaseApi.OnObservableListener<CommonBean> onObservableListener = new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // getLoginBean() can return null when no user is stored; the else branch puts the
                // default PARENTID so the payload always carries a ParentId.
                if (DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                params.put("Password", password);

                // The first argument is the MD5 of the endpoint header plus Util.time(),
                // lowercased, Base64-encoded and trimmed, so its value follows the clock. The
                // second argument is the params map as JSON, Base64-encoded, with Contants.URLKey
                // appended; every newline is then stripped from the whole string and the ends are
                // trimmed.
                return getApiHelper().getApiService().getRegisterResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CommonBean> onHttpListener = new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // Codes 0 and -5 both count as success. For example, code -5 gives true with the
                // server message, and code 1 gives false with it.
                getView().onGetRegisterResult(data.getCode()==0 || data.getCode() == -5,data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the view gets false and the listener's error message, so every
                // outcome reaches the view through the same callback.
                getView().onGetRegisterResult(false,errMsg);
            }
        };

        // Nothing is sent until sendRequest receives both listeners; the subscription it returns
        // is handed to the base presenter through addSubscription.
        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }


    /**
     * Follows the same flow as registration, but the password goes under the key Pwd instead of
     * Password and the forget-password header is used. The reply goes through onGetRegisterResult
     * with the same 0 or -5 rule, so the view handles both replies in one callback.
     */
    public void getForgetPwdResult(final String account, final String password) {
        ABaseApi.OnObservableListener<CommonBean> onObservableListener = new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                params.put("Pwd", password);
                return getApiHelper().getApiService().getForgetPwdResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.VERFICATION_FORGET_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CommonBean> onHttpListener = new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                getView().onGetRegisterResult(data.getCode()==0 || data.getCode() == -5,data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetRegisterResult(false,errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

    /**
     * Only code 0 counts as success here; -5 gives false, unlike the register and reset requests.
     */
    public void getLoginResult(final String account,final String password) {
        ABaseApi.OnObservableListener<LoginAllBean> onObservableListener = new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                params.put("Password", password);
                return getApiHelper().getApiService().getLoginResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.LOGIN_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<LoginAllBean> onHttpListener = new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean data) {

                // Info and ShopInfo are passed as returned even when the code is nonzero, so the
                // view must check the flag before using them.
                getView().onGetLoginResult(data.getCode()==0,data.getMessage(),data.Info,data.ShopInfo);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure both Info and ShopInfo are null.
                getView().onGetLoginResult(false,errMsg,null,null);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

    /**
     * ParentId falls back to a default, but Mobile is read straight from getAttributionBean(), so
     * an attribution bean must be stored before this call.
     */
    public void getAllBanner() {
        ABaseApi.OnObservableListener<DialogBannerAllBean> onObservableListener = new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());

                // Unlike the other three requests in this class, this header is hashed with
                // Util.MD5Encode and is not lowercased before Base64 encoding.
                return getApiHelper().getApiService().getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<DialogBannerAllBean> onHttpListener = new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                // Info is handed over even for a nonzero code; on failure it is null.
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

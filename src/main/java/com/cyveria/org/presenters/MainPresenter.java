/*
 * Loads the data for the main screen: banners, a start picture, agent phone numbers, balance and
 * account details, and an account check. It also saves a downloaded start picture. Each request
 * builds a signed call from a params map, and its reply or failure becomes one IMainView callback.
 * getAllBanner, getStartPic, getAgentTels and getBlance read ParentId from getLoginBean() with no
 * null check, so they need a stored login bean. getCheckAccountResult falls back to
 * Contants.PARENTID instead. The Context given to the constructor is used only by download.
 */
package com.cyveria.org.presenters;

import android.content.Context;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IMainView;

import java.util.Map;

import rx.Observable;

public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * Stored for download(), the only method that uses it.
     */
    private Context ctx;

    public MainPresenter(Context ctx){
        this.ctx = ctx;
    }

    public void getAllBanner() {
        ABaseApi.OnObservableListener<DialogBannerAllBean> onObservableListener = new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // getLoginBean() is dereferenced directly, so if no login bean is stored, a
                // NullPointerException is thrown inside onObservable. Mobile likewise needs a
                // stored attribution bean.
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());

                // The header is hashed with Util.MD5Encode and not lowercased, unlike the other
                // requests in this class.
                return getApiHelper().getApiService().getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time()) ).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<DialogBannerAllBean> onHttpListener = new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                getView().onGetAllBanners(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetAllBanners(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }


    /**
     * The mobile number comes from the caller, not from the attribution bean, so this request
     * needs only a stored login bean.
     */
    public void getStartPic(final String Mobile) {
        ABaseApi.OnObservableListener<StartGetPicBean> onObservableListener = new ABaseApi.OnObservableListener<StartGetPicBean>() {
            @Override
            public Observable<StartGetPicBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile", Mobile);
                return getApiHelper().getApiService().getStartPic(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.STARTGETPIC_Head + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<StartGetPicBean> onHttpListener = new OnHttpListener<StartGetPicBean>() {
            @Override
            public void onSuccess(StartGetPicBean data) {
                // data.pic is passed even when the code is nonzero; on failure the view gets null.
                getView().onGetPic(data.pic, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetPic(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }



    /**
     * Fetches the agent phone list through getDailBook and sends only ParentId.
     */
    public void getAgentTels() {
        ABaseApi.OnObservableListener<CallBackTelAllBean> onObservableListener = new ABaseApi.OnObservableListener<CallBackTelAllBean>() {
            @Override
            public Observable<CallBackTelAllBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                return getApiHelper().getApiService().getDailBook(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DailBOOK_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CallBackTelAllBean> onHttpListener = new OnHttpListener<CallBackTelAllBean>() {
            @Override
            public void onSuccess(CallBackTelAllBean data) {
                // The whole reply bean goes to the view rather than a single field, so the view
                // reads the list from it; on failure the bean is null.
                getView().onGetAgentTels(data, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetAgentTels(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }


    /**
     * Sends ParentId and the stored phone number. The reply's User and Agent objects reach the
     * view through onGetLoginBean.
     */
    public void getBlance() {
        ABaseApi.OnObservableListener<BlanceBean> onObservableListener = new ABaseApi.OnObservableListener<BlanceBean>() {
            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());
                return getApiHelper().getApiService().getBlance(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.BLANCE_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<BlanceBean> onHttpListener = new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean data) {
                // User and Agent are passed even when the code is nonzero; on failure both are
                // null.
                getView().onGetLoginBean(data.User, data.Agent,data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetLoginBean(null,null,false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

    /**
     * Checks an account by mobile number. This is the only request in this class whose ParentId
     * falls back to Contants.PARENTID, so it works with no stored login bean.
     */
    public void getCheckAccountResult(final String account) {
        ABaseApi.OnObservableListener<CheckAccountBean> onObservableListener = new ABaseApi.OnObservableListener<CheckAccountBean>() {
            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    // The Mobile put sits after the closing brace on this line, so it runs in both
                    // branches.
                    params.put("ParentId", Contants.PARENTID);
                }            params.put("Mobile", account);
                return getApiHelper().getApiService().getCheckAccountResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CHECKACCOUNT_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<CheckAccountBean> onHttpListener = new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean data) {
                // Attribution goes to the view together with the flag; on failure it is null.
                getView().onGetCheckResult(data.getCode()==0,data.getMessage(),data.Attribution);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetCheckResult(false,errMsg,null);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }


    /**
     * Downloads the file at url through downloadFile using the stored Context. The listener
     * overrides only onSuccess, so the stored path changes only when the download succeeds.
     */
    public void download(String url){
        getApiHelper().downloadFile(ctx, url, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The String the download listener delivers is saved as the local start picture
                // through DaoHelper.
                DaoHelper.getInstance().setStartPicLocal(data);
            }
        });
    }
}

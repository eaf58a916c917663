/*
 * Fetches and updates the logged-in user's personal-center data: it uploads a new avatar, loads
 * the balance with the user and agent records, and loads all banners. Each public method builds
 * its request inside an OnObservableListener that the API helper runs, and passes the resulting
 * subscription to addSubscription. The paired OnHttpListener turns the response or failure into
 * exactly one callback on the view. The login ID or ParentId and the attributed phone are read
 * from DaoHelper at the moment each request is built, so both records must already be stored. The
 * two JSON requests are signed with an MD5-based, time-dependent token and carry a Base64-encoded
 * JSON body.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IPersonCenterView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PersonCenterPresenter extends BasePresenter<IPersonCenterView> {

    /**
     * Uploads the file as a multipart request, with the login ID and phone sent as plain-text
     * parts. The view gets the new picture URL on success, or null and false on failure.
     */
    public void doUpdateAvatar(final File file){
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                // The wildcard media type sends the file bytes without declaring a specific
                // content type.
                RequestBody filePart = RequestBody.create(MediaType.parse("*/*"), file);//表单类型
                // The form field is named "file", and the file's own name is used as the part's
                // filename.
                MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), filePart);
                return getApiHelper().getApiService().doUpdateAvatar(
                        RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID),
                        RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone()),
                        file1);
            }
        }, new OnHttpListener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                // Success means a response code of exactly 0. A reply with any other code still
                // arrives here and is passed on with its Pic value and message.
                getView().onGetAvatarUrl(data.Pic,data.getCode() == 0,data.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAvatarUrl(null,false,msg);
            }
        }));
    }

    /**
     * Requests the balance record. The stored ParentId and phone are put into the params map,
     * which is serialized to JSON and sent with a signing token.
     */
    public void getBlance(){
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());

                // The token is the MD5 of the balance URL head joined with the current Util.time()
                // value. It is lowercased, Base64-encoded and trimmed, so it changes whenever the
                // time value changes.
                String head = Contants.BLANCE_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging

                // URLKey is appended after encoding, so it sits outside the Base64 text.
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                // Strips any line breaks from the encoded text so the body is sent as one line.
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getBlance(token, body);
            }
        }, new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean data) {
                // On success the view receives both the User and Agent objects; on failure both
                // are null.
                getView().onGetLoginBean(data.User,data.Agent,data.getCode() == 0,data.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null,null,false,msg);
            }
        }));
    }

    public void getAllBanner(){
        //获取所有广告banner
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());

                // Unlike getBlance, this head is hashed with Util.MD5Encode and is not lowercased,
                // so the token's case is whatever that helper returns.
                String head = Contants.ALLADV_URLHead + Util.time();
                String token = NSRBase64.encodeToString(Util.MD5Encode(head)).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) +Contants.URLKey ;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getAllBanner(token, body);
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                // Info is the banner list; the success flag again depends only on code 0.
                getView().onGetAllBanners(data.Info,data.getCode() == 0,data.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAllBanners(null,false,msg);
            }
        }));
    }
}

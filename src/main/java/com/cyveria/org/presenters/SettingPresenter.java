/*
 * Sends profile edits for the logged-in user to the server as multipart requests and reports the
 * outcome to an ISettingView. doUpdateInfo includes a new picture file. doUpdateInfoNoAvatar sends
 * the same text fields through a different service method without a picture. Both read the login
 * ID and the attributed phone from DaoHelper when the request is built, so those records must
 * already be stored. Each field travels as its own text/plain part rather than through the params
 * map, which both methods leave unused.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.cyveria.org.views.ISettingView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * Updates the address, username, gender and email together with a new picture. On success the
     * view receives the stored picture URL.
     */
    public void doUpdateInfo(final File file, final String address,final String username,final int gender,final String email){
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                // The file goes into a part named "file" under its own filename, with a wildcard
                // media type.
                RequestBody filePart = RequestBody.create(MediaType.parse("*/*"), file);//表单类型
                MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), filePart);
                RequestBody param1 = RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID);
                RequestBody param2 = RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone());
                RequestBody param3 = RequestBody.create(MediaType.parse("text/plain"), address);
                RequestBody param4 = RequestBody.create(MediaType.parse("text/plain"), username);
                // gender + "" turns the int into its decimal text, so 1 becomes "1", because every
                // part is a plain-text body.
                RequestBody param5 = RequestBody.create(MediaType.parse("text/plain"), gender +"");
                RequestBody param6 = RequestBody.create(MediaType.parse("text/plain"), email);
                // The service arguments are positional: ID, phone, file, then address, username,
                // gender and email. Reordering them here puts values in the wrong parts unless the
                // service method changes to match.
                return getApiHelper().getApiService().doUpdateInfo(param1,param2,file1,param3,param4,param5,param6);
            }
        }, new OnHttpListener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                // Success requires code 0; on failure the picture URL is null.
                getView().onUpdateInfo(data.Pic,data.getCode() == 0,data.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onUpdateInfo(null,false,msg);
            }
        }));

    }

    /**
     * Makes the same profile update without a picture. The six text parts match those in
     * doUpdateInfo, minus the file, and the view callback carries no picture URL.
     */
    public void doUpdateInfoNoAvatar(final String address,final String username,final int gender,final String email){
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                RequestBody param1 = RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID);
                RequestBody param2 = RequestBody.create(MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone());
                RequestBody param3 = RequestBody.create(MediaType.parse("text/plain"), address);
                RequestBody param4 = RequestBody.create(MediaType.parse("text/plain"), username);
                RequestBody param5 = RequestBody.create(MediaType.parse("text/plain"), gender +"");
                RequestBody param6 = RequestBody.create(MediaType.parse("text/plain"), email);

                // The argument order is ID, phone, address, username, gender, email, and it must
                // match the service method's parameters.
                return getApiHelper().getApiService().doUpdateInfoNoAvatar(param1,param2,param3,param4,param5,param6);
            }
        }, new OnHttpListener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                // Only the success flag and the message reach the view; any Pic in the reply is
                // ignored.
                getView().onUpdateInfoNoPic(data.getCode() == 0,data.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onUpdateInfoNoPic(false,msg);
            }
        }));

    }

}

/*
 * Asks the server for the start-screen picture for a mobile number and downloads a picture file,
 * reporting each result to the attached IStartView. getStartPic fills the request parameters
 * inside the observable callback and signs them into two encoded strings; the response goes to
 * onGetPic. download passes the stored Context to the file downloader, and its result goes to
 * onDownSuccess. Both results are delivered through getView().
 */
package com.cyveria.org.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IStartView;

import java.util.Map;

import rx.Observable;

public class StartPresenter extends BasePresenter<IStartView> {
    /**
     * Used only by download, for downloadFile.
     */
    private Context ctx;

    public StartPresenter(Context mCtx) {
        ctx = mCtx;
    }

    public void getStartPic(final String Mobile) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<StartGetPicBean>() {
            @Override
            public Observable<StartGetPicBean> onObservable(Map<String, Object> params) {
                // ParentId comes from the login bean when a shop and a login are stored; otherwise
                // the default is sent.
                if(DaoHelper.getInstance().getShopInfoBean()!=null && DaoHelper.getInstance().getLoginBean()!=null){
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                }else{
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", Mobile);
                // The first argument is the Base64 of the lower-case MD5 of STARTGETPIC_Head
                // followed by Util.time(). The second is the Base64 of the params JSON with URLKey
                // appended, with newlines stripped and trimmed so it is a single line.
                return getApiHelper().getApiService().getStartPic(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr((Contants.STARTGETPIC_Head + Util.time())).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<StartGetPicBean>() {
            @Override
            public void onSuccess(StartGetPicBean response) {
                // The picture is passed whatever the code is; the flag is true only for code 0,
                // and the server message is passed either way.
                getView().onGetPic(response.pic, response.getCode()==0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request gives a null picture, so the view must accept null.
                getView().onGetPic(null, false, msg);
            }
        }));
    }

    /**
     * Only a non-empty downloaded path reaches the view as a success; a failed download reaches it
     * with an empty path, so the start screen moves on without a picture.
     */
    public void download(String url){
        getApiHelper().downloadFile(ctx, url, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String response) {
                // A successful download with an empty path makes no call to the view at all.
                if(!TextUtils.isEmpty(response)){
                    getView().onDownSuccess(response, true, null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onDownSuccess("", false, msg);
            }
        });
    }
}

/*
 * Runs a search with call-type, prefix, route, registration-amount and role filters and reports
 * the results to an ISearchView. getSearchList puts the five arguments into the request map and
 * signs the request with an MD5 token over the search URL head and the current time. It sends the
 * parameters as Base64 JSON followed by URLKey. The Info and Comm lists come back through
 * onGetSearchResult, together with a success flag and the raw code.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.ISearchView;

import java.util.Map;

import rx.Observable;

public class SearchPresenter extends BasePresenter<ISearchView> {

    //1,获取搜索结果
    public void getSearchList(final int CallType, final String Prefix, final String FreeRoute, final int RegiMoney, final int Role) {
        addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SearchAllBean>() {

            @Override
            public Observable<SearchAllBean> onObservable(Map<String, Object> params) {
                // only to add some params
                params.put("CallType", CallType);
                params.put("Prefix", Prefix);
                params.put("FreeRoute", FreeRoute);
                params.put("RegiMoney", RegiMoney);
                params.put("Role", Role);
                // Writes the five search values to standard output on every request.
                System.out.println(CallType+"--"+Prefix+"--"+FreeRoute+"--"+RegiMoney+"--"+Role);
                String head = Contants.SEARCH_URLHead + Util.time();
                String token = NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(head).toLowerCase()).trim();// siging
                String body = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;
                body = body.replaceAll("\n", "").trim();
                return getApiHelper().getApiService().
                        getSearchList(token, body);

            }
        }, new OnHttpListener<SearchAllBean>() {
            @Override
            public void onSuccess(SearchAllBean data) {
                // A code of -5 counts as success here, as well as 0, so the view gets Info and
                // Comm for both. For example, code -5 gives success true and code -5, while code 3
                // gives success false.
                getView().onGetSearchResult(data.Info,data.Comm,data.getCode() == 0|| data.getCode() == -5, data.getCode(),data.Mess);

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure also reports -5, but with success false and null lists. The flag, not
                // the code, separates a failed request from a -5 response.
                getView().onGetSearchResult(null,null,false, -5,msg);
            }
        }));
    }

}

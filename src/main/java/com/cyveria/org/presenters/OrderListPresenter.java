/*
 * Requests one page of the order list for the stored user and passes Info, the success flag and
 * the message to an IOrderListView. The user ID is read from getLoginBean() with no null check, so
 * a login bean must be stored before calling.
 */
package com.cyveria.org.presenters;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.OrderListAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.cyveria.org.utils.NSRBase64;
import com.cyveria.org.views.IOrderListView;

import java.util.Map;

import rx.Observable;

public class OrderListPresenter extends BasePresenter<IOrderListView> {

    public void getOrderList(final int page) {
        ABaseApi.OnObservableListener<OrderListAllBean> onObservableListener = new ABaseApi.OnObservableListener<OrderListAllBean>() {
            @Override
            public Observable<OrderListAllBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // The page argument is sent under the key Role.
                params.put("Role", page);
                return getApiHelper().getApiService().getOrderList(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ORDER_list_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        };

        OnHttpListener<OrderListAllBean> onHttpListener = new OnHttpListener<OrderListAllBean>() {
            @Override
            public void onSuccess(OrderListAllBean data) {
                // Success means code 0; Info is passed as returned, and on failure it is null.
                getView().onGetOrderListBean(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().onGetOrderListBean(null, false, errMsg);
            }
        };

        addSubscription(getApiHelper().sendRequest(onObservableListener, onHttpListener));
    }

}

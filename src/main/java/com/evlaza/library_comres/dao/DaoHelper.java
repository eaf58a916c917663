/*
 * Persists app and per-user state as key/value preferences, turning beans and lists into JSON text
 * with Gson before storing them and parsing them back on read. A single lazily created instance is
 * reached through getInstance, and every accessor uses the application context from ComApp. Single
 * beans go through the inherited getFromSPs/saveToSPs pair, while lists, flags and strings go
 * through SPUtils with an explicit default. List getters always return a new list, which is empty
 * when nothing is stored. Grade and clear-time keys end with the saved login bean's ID, so a login
 * bean must be stored before those accessors are used.
 */
package com.evlaza.library_comres.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.andbase.mvpbase.AndBaseModel;
import com.telrotro.andbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;


public class DaoHelper extends AndBaseModel{

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialisation is thread-safe, so no locking is needed.
     */
    private static class DaoHelperHolder{
        private static final DaoHelper INSTANCE = new DaoHelper();
    }
    /**
     * Private, so the holder's instance is the only one; the base model receives the application
     * context rather than an activity.
     */
    private DaoHelper() {
        super(ComApp.getContext());
    }

    public static DaoHelper getInstance() {
        return DaoHelperHolder.INSTANCE;
    }

    // 设备号
    public String getDeviceToken() {
        // Yields an empty string when no token has been saved; toString turns the Object that
        // SPUtils.get returns into a String.
        return SPUtils.get(ComApp.getContext(), "deviceToken","").toString();
    }
    public void setDeviceToken(String device){
        SPUtils.put(ComApp.getContext(), "deviceToken",device);
    }

    //归属地
    public AttributionBean getAttributionBean(){
        // Gson returns null for empty JSON text, so callers should null-check the result rather
        // than expect an empty bean.
        String json = getFromSPs("AttributionBean_info","").toString();
        return new Gson().fromJson(json, AttributionBean.class);
    }
    public void setAttributionBean(AttributionBean bean){
        // Passing the class fixes the serialised type; a null bean is written as the text null and
        // reads back as null.
        String json = new Gson().toJson(bean,AttributionBean.class);
        saveToSPs("AttributionBean_info",json);
    }

    // 用户信息
    public LoginBean getLoginBean() {
        // Same JSON round trip as the attribution bean; the grade and clear-time accessors below
        // read the ID from this result.
        String json = getFromSPs("Login_info","").toString();
        return new Gson().fromJson(json, LoginBean.class);
    }

    public void setLoginBean(LoginBean loginBean) {
        String json = new Gson().toJson(loginBean,LoginBean.class);
        saveToSPs("Login_info",json);
    }

    //微信信息
    public WeXinBean getWeXinBean() {
        String json = getFromSPs("wx_info","").toString();
        return new Gson().fromJson(json, WeXinBean.class);
    }

    public void setWeXinBean(WeXinBean weXinBean) {
        String json = new Gson().toJson(weXinBean,WeXinBean.class);
        saveToSPs("wx_info",json);
    }

    //默认联系人
    public List<MobileBean> getMobileBean(){
        // Starting from an empty list means the result is never null and the caller can modify it.
        List<MobileBean> mobileBeanList = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "mobile_info","").toString();
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken carries the generic element type, which Gson cannot get from
            // List.class because of erasure; without it the elements would come back as maps
            // instead of MobileBean objects.
            mobileBeanList.addAll(new Gson().fromJson(json, new TypeToken<List<MobileBean>>() {
            }.getType()));
        }
        return mobileBeanList;
    }


    /**
     * Replaces the whole stored list; setTravleTickerBean writes to the same key.
     */
    public void setMobileBean(List<MobileBean> mobileBean){
        String json = new Gson().toJson(mobileBean,new TypeToken<List<MobileBean>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "mobile_info",json);
    }

    //总联系人：
    public List<MailistModel> getMailistModel(){
        List<MailistModel> mailistModelList = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "MailistModel_info","").toString();
        if (!TextUtils.isEmpty(json)) {
            mailistModelList.addAll(new Gson().fromJson(json, new TypeToken<List<MailistModel>>() {
            }.getType()));
        }
        return mailistModelList;
    }


    public void setMailistModel(List<MailistModel> mailistModelList){
        String json = new Gson().toJson(mailistModelList,new TypeToken<List<MailistModel>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "MailistModel_info",json);
    }

    /**
     * Shares the mobile_info key with setMobileBean, so whatever this saves is what getMobileBean
     * returns next.
     */
    public  void setTravleTickerBean(List<MobileBean> list){
        String json = new Gson().toJson(list,new TypeToken<List<MobileBean>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "mobile_info",json);
    }

    //用户店铺信息
    public ShopInfoBean getShopInfoBean() {
        String json = getFromSPs("shop_info","").toString();
        return new Gson().fromJson(json,ShopInfoBean.class);
    }

    public void setShopInfoBean(ShopInfoBean shopInfoBean) {
        String json = new Gson().toJson(shopInfoBean,ShopInfoBean.class);
        saveToSPs("shop_info",json);
    }

    // is register
    public boolean isRegister() {
        // The cast unboxes SPUtils' Object result; with the default false, an unset flag reads as
        // not registered.
        return (boolean) SPUtils.get(ComApp.getContext(),"is_Register",false);
    }

    public void setIsRegister(boolean register) {
        SPUtils.put(ComApp.getContext(),"is_Register", register);
    }

    //is first_ login
    public boolean isFirstLogin() {
        // Defaults to true, so this reads as a first login until something stores false.
        return (boolean) SPUtils.get(ComApp.getContext(),"is_first_login",true);
    }

    public void setIsFirstLogin(boolean login) {
        SPUtils.put(ComApp.getContext(),"is_first_login", login);
    }
    //is first_ install
    public boolean isFirstInstall() {
        return (boolean) SPUtils.get(ComApp.getContext(),"is_first_Install",true);
    }

    public void setIsFirstInstall(boolean install) {
        SPUtils.put(ComApp.getContext(),"is_first_Install", install);
    }
    //is first_ payStatus
    public boolean isPaySuccess() {
        // Defaults to true, so with no stored value a payment reads as successful.
        return (boolean) SPUtils.get(ComApp.getContext(),"is_pay_success",true);
    }

    public void setIsPaySuccess(boolean paySuccess) {
        SPUtils.put(ComApp.getContext(),"is_pay_success", paySuccess);
    }

    // start图在本地
    public String getStartPicLocal(){
        return SPUtils.get(ComApp.getContext(), "start_pic","").toString();
    }

    public void setStartPicLocal(String startPic){
        SPUtils.put(ComApp.getContext(), "start_pic",startPic);
    }
    // 订单号
    public String getOrderNum(){
        return SPUtils.get(ComApp.getContext(), "orderNum","").toString();
    }

    public void setOrderNum(String orderNum){
        SPUtils.put(ComApp.getContext(), "orderNum",orderNum);
    }

    //地址全部，只保存默认地址的ID
    public String getAddressDefaultId() {
        // Only the ID is kept here; the full default address bean uses a separate key, and saving
        // one leaves the other unchanged.
        return SPUtils.get(ComApp.getContext(), "address_default_id","").toString();
    }

    public void setAddressDefaultId(String id){
        SPUtils.put(ComApp.getContext(), "address_default_id",id);
    }

    //地址全部，只保存默认地址
    public AddressBean getDefaultAddressBean() {
        String json = getFromSPs("address_default_bean","").toString();
        return new Gson().fromJson(json,AddressBean.class);
    }

    public void setDefaultAddressBean(AddressBean addressBean){
        String json = new Gson().toJson(addressBean,AddressBean.class);
        saveToSPs("address_default_bean",json);
    }

    /*****首页banners****/
    public List<DialBannerBean> getBannersFromSp(){
        List<DialBannerBean> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "adv_list","").toString();
        if (!TextUtils.isEmpty(json)) {
            list.addAll(new Gson().fromJson(json, new TypeToken<List<DialBannerBean>>() {}.getType()));
        }
        return list;
    }
    public void saveBannersToSp(List<DialBannerBean> list){
        String json = new Gson().toJson(list,new TypeToken<List<DialBannerBean>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "adv_list",json);
    }

    /*****购物车列表****/

    public List<CartBean> getCartBeansFromSp(){
        List<CartBean> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "cart_bean_list","").toString();
        if (!TextUtils.isEmpty(json)) {
            list.addAll(new Gson().fromJson(json, new TypeToken<List<CartBean>>() {}.getType()));
        }
        return list;
    }
    public void saveCartBeansToSp(List<CartBean> list){
        String json = new Gson().toJson(list,new TypeToken<List<CartBean>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "cart_bean_list",json);
    }
    /*****下订单的购物车列表****/
    public List<CartBean> getCartBeansSelctFromSp(){
        List<CartBean> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "cart_bean_list_selct","").toString();
        if (!TextUtils.isEmpty(json)) {
            list.addAll(new Gson().fromJson(json, new TypeToken<List<CartBean>>() {}.getType()));
        }
        return list;
    }
    public void saveCartBeansSelctToSp(List<CartBean> list){
        String json = new Gson().toJson(list,new TypeToken<List<CartBean>>() {}.getType());
        // The order selection and the full cart use different keys, so saving a selection leaves
        // the full cart list as it was.
        SPUtils.put(ComApp.getContext(), "cart_bean_list_selct",json);
    }
    /*****搜索最近10条历史****/
    public List<String> getRecentSearchList(){
        List<String> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "recent_search_list","").toString();
        if (!TextUtils.isEmpty(json)) {
            list.addAll(new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType()));
        }
        return list;
    }
    public void saveRecentSearchListToSp(List<String> list){
        // A trim happens only at exactly 11 entries. For example, if the caller put a new term in
        // front of a 10-item history, the last entry is dropped and 10 are saved, while a 12-item
        // list is saved whole. The caller's list is changed in place.
        if(list!=null && list.size()==11){
            list.remove(list.size()-1);
        }
        String json = new Gson().toJson(list,new TypeToken<List<String>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "recent_search_list",json);
    }

    /*****所有的分类列表****/
    public List<String> getAllCateList(){
        List<String> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "add_cate_list","").toString();
        if (!TextUtils.isEmpty(json)) {
            list.addAll(new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType()));
        }
        return list;
    }

    public void saveAllCateListToSp(List<String> list){
        String json = new Gson().toJson(list,new TypeToken<List<String>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "add_cate_list",json);
    }
    /**
     * 返回所有代理人的联系电话
     */
    public List<String> getAgentTelsFromSp() {
        List<String> tels = new ArrayList<String>();
        String json = SPUtils.get(ComApp.getContext(), "agent_tel_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            tels.addAll(new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType()));
        }
        return tels;
    }
    /**
     * 所有代理人的手机
     *
     * @param agentTels
     */
    public void saveAgentTelsToSp(List<String> agentTels){
        String json = new Gson().toJson(agentTels,new TypeToken<List<String>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "agent_tel_list",json);
    }
    //回拨号码
    public CallBackTelAllBean getCallBackTelAllBean() {
        String json = getFromSPs("callback_info","").toString();
        return new Gson().fromJson(json,CallBackTelAllBean.class);
    }

    public void setCallBackTelAllBean(CallBackTelAllBean callBackTelAllBean) {
        String json = new Gson().toJson(callBackTelAllBean,CallBackTelAllBean.class);
        saveToSPs("callback_info",json);
    }
    //2级完成状态（按用户）
    public int getGrade2Finished() {
        // The key is the prefix plus the login ID, e.g. ID 42 gives grade_2_finish42, so each user
        // keeps a separate value; an unset value reads as 0.
        return (int) SPUtils.get(ComApp.getContext(),"grade_2_finish"+getInstance().getLoginBean().ID,0);
    }

    public void setGrade2Finished(int grade) {
        // The login bean is read again on each call, so the value goes to whichever user is saved
        // at that moment.
        SPUtils.put(ComApp.getContext(),"grade_2_finish"+getInstance().getLoginBean().ID, grade);
    }
    //3级完成状态（按用户）
    public int getGrade3Finished() {
        return (int) SPUtils.get(ComApp.getContext(),"grade_3_finish"+getInstance().getLoginBean().ID,0);
    }
    public void setGrade3Finished(int grade) {
        SPUtils.put(ComApp.getContext(),"grade_3_finish"+getInstance().getLoginBean().ID, grade);
    }

    //4级完成状态（按用户）
    public int getGrade4Finished() {
        return (int) SPUtils.get(ComApp.getContext(),"grade_4_finish"+getInstance().getLoginBean().ID,0);
    }
    public void setGrade4Finished(int grade) {
        SPUtils.put(ComApp.getContext(),"grade_4_finish"+getInstance().getLoginBean().ID, grade);
    }

    //5级完成状态（按用户）
    public int getGrade5Finished() {
        return (int) SPUtils.get(ComApp.getContext(),"grade_5_finish"+getInstance().getLoginBean().ID,0);
    }

    public void setGrade5Finished(int grade) {
        SPUtils.put(ComApp.getContext(),"grade_5_finish"+getInstance().getLoginBean().ID, grade);
    }

    //清除时间（按用户）
    public long getTimeClear(){
        // Reads the share_data preferences file directly with getLong instead of going through
        // SPUtils, and returns 0 when this user has no clear time.
        SharedPreferences preferences = ComApp.getContext().
                getSharedPreferences("share_data",
                        Context.MODE_PRIVATE);
        return preferences.getLong("clear_time"+getInstance().getLoginBean().ID,0);
    }
    public void setTimeClear (long timeClear){
        // Stored per user under clear_time plus the login ID; timeClear is autoboxed to a Long for
        // SPUtils.
        SPUtils.put(ComApp.getContext(),"clear_time"+getInstance().getLoginBean().ID,timeClear);

    }


    /**
     * Hands back UserDao's own instance rather than one held by this helper.
     */
    public UserDao getUserDao(){
        return UserDao.getInstance();
    }




}

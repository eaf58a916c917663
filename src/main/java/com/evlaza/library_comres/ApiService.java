/*
 * Declares the server endpoints as a Retrofit interface; each method returns an RxJava Observable,
 * and each path is relative to the base URL ApiHelper hands its base class along with
 * ApiService.class. Most calls POST a form with one field "A" and send the caller's string as the
 * Authorization header, so callers build both values; replies are parsed into the bean classes.
 * The multipart methods send profile fields as separate parts, and refreshToken is the call
 * ApiHelper makes when retrying after an invalid token.
 */
package com.evlaza.library_comres;

import com.evlaza.library_comres.bean.AddressAllBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CdrBean;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.OnlinePayAllBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.OrderListAllBean;
import com.evlaza.library_comres.bean.PhoneAllBean;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.bean.ShopAllBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.evlaza.library_comres.bean.WxBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Methods typed Observable<ResponseBody> return the raw body unparsed, which lets
 * handleRefreshToken in ApiHelper read the JSON itself.
 */
public interface ApiService {

    /*****************不适合库的接口****************/

    /**
     * 刷新token
     *
     * @param params 参数在Helper中组装好了 这里使用的QueryMap 表示请求的get的地址拼接参数
     * @return {@link ResponseBody} 因为取token只需要最简单的 拿到当前统一的返回code就可以了 就不做其他处理了
     */
    @POST("wd/business/business!getExistToken.json")
    Observable<ResponseBody> refreshToken(@QueryMap Map<String, Object> params);

    /**
     * download file
     */
    @GET("{url}")
    Observable<ResponseBody> download(@Path(value = "url", encoded = true) String fileUrl);

    /**
     * Sends its three values as URL query parameters rather than a body, and adds the same two
     * fixed headers to every call.
     */
    @Headers({"cookie: cookiedasdasd","Cache-Control: max-age=640000"})
    @POST("upload")
    Observable<ResponseBody>doTestUpload(@Query("code") int code,@Query("name") String name,@Query("age") int age);


    //注册
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/HUyewk/")
    Observable<CommonBean> getRegisterResult(@Header("Authorization") String s, @Field("A") String param);

    /**
     * login
     * @param s
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OSdfoapsdf/")
    Observable<LoginAllBean> getLoginResult(@Header("Authorization") String s, @Field("A") String param);

    /**
     * check account
     * @param s
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/ODSIOSA/")
    Observable<CheckAccountBean> getCheckAccountResult(@Header("Authorization") String s, @Field("A") String param);

    /**
     * 忘记密码
     * @param s
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OIDSHSA/")
    Observable<CommonBean> getForgetPwdResult(@Header("Authorization") String s, @Field("A") String param);

    /**
     * 签到
     * @param s
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OIISDHFOSA/")
    Observable<SignAllBean> getSignResult(@Header("Authorization") String s, @Field("A") String param);


    /**
     * 弹出广告
     * @param ss
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/dsaofiwhe/")
    Observable<DialogBannerAllBean>getAllBanner(@Header("Authorization")String ss,@Field("A")String s);

    /**
     * Same header and single-field form layout as the calls above; the reply is parsed into
     * BlanceBean.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/ISODFHkjl/")
    Observable<BlanceBean>getBlance(@Header("Authorization")String ss,@Field("A")String s);


    /**
     * Sends each profile field as its own text part, built by the caller as a RequestBody; this
     * variant carries no file.
     */
    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateInfoNoAvatar(
            @Part("userid") RequestBody userid,
            @Part("mobile") RequestBody mobile,
            @Part("address") RequestBody address,
            @Part("username") RequestBody username,
            @Part("gender") RequestBody gender,
            @Part("email") RequestBody email
    );

    /**
     * Shares its path with doUpdateInfoNoAvatar and doUpdateAvatar; the file is an unnamed
     * MultipartBody.Part because Retrofit takes the part name and file name from the part itself.
     */
    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateInfo(
            @Part("userid") RequestBody userid,
            @Part("mobile") RequestBody mobile,
            @Part MultipartBody.Part file,
            @Part("address") RequestBody address,
            @Part("username") RequestBody username,
            @Part("gender") RequestBody gender,
            @Part("email") RequestBody email

    );

    /**
     * 更新头像
     */
    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateAvatar(
            @Part("userid") RequestBody userId,
            @Part("mobile") RequestBody mobile,
            @Part MultipartBody.Part file
    );

    /**
     * Reply parsed into ShopAllBean; getShopDetailInfo differs only in path and its ShopDetailBean
     * result.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/IDOSS/")
    Observable<ShopAllBean> getShopListInfo(@Header("Authorization") String ss,@Field("A")String s);

    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/POIDSHOSA/")
    Observable<ShopDetailBean> getShopDetailInfo(@Header("Authorization") String ss,@Field("A")String s);

    /**
     * 空中互联网电信总机接口
     * @param ss
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/YSDlsdf/")
    Observable<CheckAccountBean> doDial(@Header("Authorization") String ss,@Field("A")String s);

    /**
     * 预付费，电信总机拨号之前调用
     * @param ss
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/SBDFbsdfeF/")
    Observable<CommonBean> doPay(@Header("Authorization") String ss, @Field("A") String s);



    /**
     * 电话簿
     *
     * @param ss
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/SDOFBGS/")
    Observable<CallBackTelAllBean> getDailBook(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * 预约回拨
     * @param ss
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OISHOASF/")
    Observable<CommonBean> doDiscountPay(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Reply parsed into VerificationBean, with the same header and field layout.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/ODSFNBSAa/")
    Observable<VerificationBean> getVerficationResult(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * This call and the two after it use a different first path segment from the calls above, with
     * the same header and field layout.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/UIODS/")
    Observable<CommonBean> addAddress(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Returns CommonBean, the same type as addAddress and the other plain-result calls.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDSBHBNLDSA/")
    Observable<CommonBean> delAddress(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Parsed into AddressAllBean, while updateAddress at the end returns DefaultAddressAllBean
     * instead.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/HODIUHUO/")
    Observable<AddressAllBean> getAddressList(@Header("Authorization") String ss, @Field("A") String s);

    @POST("Vm9pcEFwaQ/OIDHSO/")
    Observable<SearchAllBean> getCategoryList(@Header("Authorization") String ss);

    /**
     * Reply parsed into CdrBean.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/SODIFNasd/")
    Observable<CdrBean> getCrdCheck(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Reply parsed into FindAllBean.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OSDFpwer/")
    Observable<FindAllBean> getFindResult(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * First call under a third path prefix, shared with getPayCancel, getWxPay and onlineAliPay.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OHISDOIAF/")
    Observable<OnlinePayAllBean> getOnlinePayList(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Parsed into OrderListAllBean; getPreOrder below returns OrderAllBean instead.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDHSOIA/")
    Observable<OrderListAllBean> getOrderList(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Returns only the plain CommonBean result.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIDHOSASF/")
    Observable<CommonBean> getPayCancel(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * getPhoneList and getPhoneShop differ only in path and bean type.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEW/")
    Observable<PhoneAllBean> getPhoneList(@Header("Authorization") String ss, @Field("A") String s);

    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEWSDASD/")
    Observable<PhoneShopAllBean> getPhoneShop(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Reply parsed into OrderAllBean.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OISDOSH/")
    Observable<OrderAllBean> getPreOrder(@Header("Authorization") String ss, @Field("A") String s);

    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OISDBOAPOIS/")
    Observable<SearchAllBean> getSearchList(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Reply parsed into StartGetPicBean.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/SDOBEWLebn/")
    Observable<StartGetPicBean> getStartPic(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Reply parsed into WuLiuAllBean.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDHOSI/")
    Observable<WuLiuAllBean> getWuliu(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Parsed into WxBean; onlineAliPay shares the prefix and returns AliPayBean.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIDHSOJHGDS/")
    Observable<WxBean> getWxPay(@Header("Authorization") String ss, @Field("A") String s);

    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OISDOSweo/")
    Observable<AliPayBean> onlineAliPay(@Header("Authorization") String ss, @Field("A") String s);

    /**
     * Returns DefaultAddressAllBean, unlike addAddress and delAddress, which return CommonBean.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OBSADUIO/")
    Observable<DefaultAddressAllBean> updateAddress(@Header("Authorization") String ss, @Field("A") String s);

}

/*
 * Holds relative path segments and a few other string values as public static fields; none is
 * final, so any code can reassign them.
 */
package com.evlaza.library_comres;

public class Contants {

    /**
     * Not a path head: it has no trailing slash, unlike the heads below.
     */
    public static String URLKey="SHVhTGFvQXBp";//用来拼接AppApi

    /**
     * Each head ends in "/" and starts with one of the three first segments that ApiService paths
     * also use.
     */
    public static String LOGIN_URLHead = "Vm9pcEFwaQ/Login/";//登陆的地址头
    public static String REGISTER_URLHead = "Vm9pcEFwaQ/Register/";//注册的地址头
    /**
     * Same string as REGISTER_URLHead, so the two cannot be told apart by value.
     */
    public static String CHECKACCOUNT_URLHead = "Vm9pcEFwaQ/Register/";//检测用户名是否可用
    public static String VERFICATION_URLHead = "Vm9pcEFwaQ/SmsInfo/";//忘记密码，短信验证码
    public static String SIGN_URLHead = "Vm9pcEFwaQ/Sign/";//签到
    public static String ALLADV_URLHead = "Vm9pcEFwaQ/GetAd/";//广告
    public static String CATEGORY_URLHead = "Vm9pcEFwaQ/GetCategory/";//商店的分类
    /**
     * Ends in the same segment as PHONE_SHOP_URLHead but under another prefix.
     */
    public static String SHOP_URLHead = "Vm9pcEFwaQ/GetIndex/";//商店的列表
    public static String SHOPDETAIL_URLHead = "Vm9pcEFwaQ/GetDetail/";//商店的详情
    public static String SEARCH_URLHead = "Vm9pcEFwaQ/GetSearch/";//搜索
    public static String BLANCE_URLHead = "Vm9pcEFwaQ/GetBlance/";//余额
    /**
     * Differs from PAY_URLHead only in letter case, so the two are distinct strings.
     */
    public static String DIS_BLANCE_URLHead = "Vm9pcEFwaQ/PayInfo/";//提现申请
    public static String CRD_URLHead = "Vm9pcEFwaQ/GetHD/";//电话卡充值
    public static String WULIU_URLHead = "SG13QXBp/GetDelivery/";//物流
    public static String ORDER_list_URLHead = "SG13QXBp/GetOrder/";//订单列表
    public static String PHONE_LIST_URLHead = "SG13QXBp/GetCommList/";//二手
    public static String PHONE_SHOP_URLHead = "SG13QXBp/GetIndex/";//二手商店
    public static String ONlinepay_list_URLHead = "SGxTeXNBcGk/GetAliPay/";//在线充值列表
    public static String ONlinepay_WX_URLHead = "SGxTeXNBcGk/GetWechat/";//微信充值
    public static String ONlinepay_ALIPAY_URLHead = "SGxTeXNBcGk/AliPram/";//支付宝充值
    public static String PRE_ORDER_URLHead = "SG13QXBp/COrder/";//预约订单
    public static String Dail_URLHead = "Vm9pcEFwaQ/CallBack/";//电信总机拨号
    public static String DailBOOK_URLHead = "Vm9pcEFwaQ/GetNum/";//电话簿
    public static String ADDRESS_list_URLHead = "SG13QXBp/AddressList/";//地址列表
    public static String FIND_URLHead = "Vm9pcEFwaQ/GetShop/";
    public static String ADDADDRESS_URLHead = "SG13QXBp/CreateAddress/";//增加地址
    public static String UPDATE_ADDRESS_URLHead = "SG13QXBp/UpdateAddress/";//更新地址
    public static String DEL_ADDRESS_URLHead = "SG13QXBp/DeleteAddress/";//删除地址
    public static String STARTGETPIC_Head = "Vm9pcEFwaQ/GetStartPic/";//启动动态获取图片
    public static String PAY_URLHead = "Vm9pcEFwaQ/Payinfo/";//取卡
    public static String PAY_CANCEL_URLHead = "SGxTeXNBcGk/AliPayConcel/";//取消订单或者取卡
    public static String VERFICATION_FORGET_URLHead = "Vm9pcEFwaQ/ResetPwd/";//忘记密码





    /**
     * A fixed UUID-formatted string, reassignable like every other field here.
     */
    public static String PARENTID = "a8fcc36f-7742-448d-bf54-818ae4c2e627";
}

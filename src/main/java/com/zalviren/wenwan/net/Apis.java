/*
 * Holds the app's endpoint strings as constants of two kinds. Entries built from baseWebUrl are
 * full web page addresses, and many end in an open parameter such as key=, id= or code= so that a
 * caller can append the value. The rest are bare query strings starting with "?", which PayHelper
 * passes unchanged to NetworkManager.INSTANCE.post. These use either the act/op or the g/m/a
 * parameter style. Some of the strings are identical under different names, for example
 * refreshLeftMoney and checkToken.
 */
package com.zalviren.wenwan.net;

import com.zalviren.wenwan.helper.UserHelper;
import com.zjw.base.config.BasicConfig;

/**
 * Every field is a constant fixed when this interface is first initialised. baseWebUrl and the
 * entry built with UserHelper.getCurrentToken() read their values only at that moment, so a
 * later login does not change them.
 */
public interface Apis {

    /**
     * The parts are joined by plain concatenation with no separator check, so getBaseUrl() must
     * end in "/". A base ending in "/" gives base + "wap/tmpl/" + "postbar/point.html?key=" for
     * myPoint.
     */
    String baseWebUrl = BasicConfig.INSTANCE.getBaseUrl() + "wap/tmpl/";
    //直播预告
    String livingForeshow = baseWebUrl + "postbar/saleDetail.html";
    //分享
    String shareUrl = baseWebUrl + "postbar/postbarDetail.html?id=";
    //我的积分
    String myPoint = baseWebUrl + "postbar/point.html?key=";
    //收货地址选择
    String addressSelect = baseWebUrl + "member/address_list.html?key=";
    //全部订单
    String allOrder = baseWebUrl + "member/order_list.html?key=";
    //待付款订单
    String waitPay = baseWebUrl + "member/order_list.html?data-state=state_new&key=";
    //待收货订单
    String waitReceiveGood = baseWebUrl + "member/order_list.html?data-state=state_send&key=";
    //待评价订单
    String waitEvaluate = baseWebUrl + "member/order_list.html?data-state=state_noeval&key=";
    //充值保证金
    String depositRecord = baseWebUrl + "postbar/depositRecord.html?key=";
    /**
     * Ends in an open code parameter, so shareToFriend + v yields "...home_share.html?code="
     * followed by v.
     */
    String shareToFriend = baseWebUrl + "home_share.html?code=";
    /**
     * Callers append the room id here; unlike most pages in this interface it carries no key
     * parameter.
     */
    String shareToLive = baseWebUrl + "share_video.html?room_id=";
    //观看历史
    String videoHistory = baseWebUrl + "postbar/saleDetail.html?key=" + UserHelper.getCurrentToken() + "&goods_id=";
    /**
     * The theme id is appended after id=, following the same open-ended pattern as shareUrl.
     */
    String themeZone = baseWebUrl + "postbar/themeSpe.html?id=";
    //资讯详情
    String informationDetail = baseWebUrl + "information_detail.html?key=";
    //所有分类
    String allCategory = baseWebUrl + "product_first_categroy.html";
    //商品详情url
    String GoodsDetail = baseWebUrl + "product_detail.html";
    //全局搜索
    String wholeSearch = baseWebUrl + "search.html";

    //充值记录
    String chargeRecord = baseWebUrl + "record.html?key=";

    //2 注册登录相关
    //手机号注册
    String phoneRegister = "?act=connect&op=sms_register";
    //手机号验证码登录
    String verifyCodeLogin = "?act=login&op=captchaLogin";
    //微信登录
    String weChatLogin = "?act=connect&op=loginByWeixin";
    //qq登录
    String qqLogin = "?act=connect&op=loginByQq";
    //微博登录
    String weiBoLogin = "?act=connect&op=loginBySina";
    //忘记密码
    String forgetPassword = "?act=connect&op=find_password";
    //修改登录密码
    String modifyLoginPassword = "?act=member_account&op=edit_password";
    //创建密码
    String createPassword = "?act=member_account&op=init_password";
    //更新版本
    String updateVersion = "?act=check&op=check";
    //手机号密码登录
    String phoneLogin = "?act=login&op=loginByPhoneAndPwd";

    //3 首页相关
    //home数据获取和热销商品数量
    String getHomeData = "?act=index&op=home";
    //开始直播
    String startLive = "?g=api&m=SiSi&a=startLive";

    //首页推荐
    String getHomeRecommend = "?act=index&op=get_goodlist";
    //首页更换
    String changeGoods = "?g=api&m=SiSi&a=changeGoods";

    //4 我的页面相关
    //获取我的页面数据
    String getMemberData = "?act=member_index&op=memberDataInfo";
    //编辑个人资料
    String modifyMemberData = "?act=member_index&op=editMemberDataInfo";
    //充值
    String weChatCharge = "?g=api&m=SiSi&a=begin_wxpay";
    /**
     * This is the Alipay counterpart of weChatCharge in the g/m/a style; order payment in
     * PayHelper uses alipayNativePay and alipayNativeAuctionPay instead.
     */
    String aliPayCharge = "?g=api&m=SiSi&a=begin_alipay";
    //刷新余额
    String refreshLeftMoney = "?g=api&m=SiSi&a=checkToken";
    //    充值金额
    String chargeGroup = "?g=api&m=SiSi&a=get_recharge_package";
    //我的主页
    String getPersonalInfo = "?act=member_index&op=index";
    //关注
    String addFollow = "?act=user_concerns&op=add";
    //检查关注状态
    String checkStatus = "?act=user_concerns&op=checkStatus";
    //取消关注
    String cancelFocus = "?act=user_concerns&op=delete";
    //观看历史
    String liveVideoHistory = "?act=live&op=review_list";
    //预告直播
    String liveVideoList = "?act=live&op=live_trailer";
    //意见反馈
    String feedback = "?act=feedback&op=add";
    //关注列表
    String focusList = "?act=user_concerns&op=list";
    //收藏列表
    String favouriteList = "?act=member_favorites&op=favorites_list";
    //取消收藏
    String deleteFavourite = "?act=member_favorites&op=favorites_del";


    //5 直播页面相关
    String getLiveRoomOnlineNumEarn = "?g=api&m=SiSi&a=getLiveRoomOnlineNumEarn";
    /**
     * The live list queries use act=live, with op choosing the list; getLivingList is the only one
     * here with op=liveBroadcast.
     */
    String getLivingList = "?act=live&op=liveBroadcast";
    /**
     * Same query string as liveVideoList and live_trailer, so all three name one endpoint.
     */
    String getLivingAdvance = "?act=live&op=live_trailer";
    /**
     * Same query string as liveVideoHistory.
     */
    String getLivingBackUp = "?act=live&op=review_list";
    String getGiftList = "?g=api&m=SiSi&a=getGiftList";
    //取消点赞
    String cancelClickLike = "?act=dynamic&op=delete_action";
    //点赞
    String clickLike = "?act=dynamic&op=add_action";
    /**
     * The live room actions below share g=api&m=SiSi and differ only in the a parameter.
     */
    String enterLiveRoom = "?g=api&m=SiSi&a=enterLiveRoom";
    String exitLiveRoom = "?g=api&m=SiSi&a=exitLiveRoom";
    String stopLive = "?g=api&m=SiSi&a=stopLive";
    String sendGiftToAnchor = "?g=api&m=SiSi&a=sendGiftToAnchor";
    //开始推流回调
    String startLivePushCallback = "?g=api&m=SiSi&a=startLivePushCallback";


    //6 商城页面相关
    //商城页面信息
    String getMallHome = "?act=shop&op=shop_home";
    //商品分类
    String gc_goods = "?act=goods&op=gc_goods";
    //主题详情
    String getThemeDetail = "?act=shop&op=theme_detail";
    //子主題
    String getSubTheme = "?act=goods_class&op=get_child_all";

    //检验token是否可用
    String checkToken = "?g=api&m=SiSi&a=checkToken";
    //预验证购物车
    String buy_step2 = "?act=member_buy&op=buy_step2";
    //支付宝支付
    String alipayNativePay = "?act=member_payment&op=alipay_native_pay";
    //微信支付
    String wxAppPay3 = "?act=member_payment&op=wx_app_pay3";
    //微信拍定金支付
    String wxAppAuctionPay3 = "?act=member_payment&op=wx_app_auction_pay3";
    //拍定金支付宝支付
    String alipayNativeAuctionPay = "?act=member_payment&op=alipay_native_auction_pay";


    //7 选单页面相关
    String getClassify = "?act=information&op=category_list";
    String getInformationList = "?act=information&op=list";
    /**
     * Identical to getLivingAdvance and liveVideoList; goods_trailer below uses act=goods instead.
     */
    String live_trailer = "?act=live&op=live_trailer";
    String goods_trailer = "?act=goods&op=goods_trailer";

    //8 帖吧页面相关
    String getTieBaList = "?act=dynamic&op=list";
    /**
     * The post bar queries all use act=dynamic, as do clickLike and cancelClickLike above.
     */
    String getCategoryList = "?act=dynamic&op=category_list";
    String tieBaPublish = "?act=dynamic&op=add";
    String tieBaDetail = "?act=dynamic&op=detail";
    String tieBaDetailComment = "?act=dynamic&op=comment_list";
    String addComment = "?act=dynamic&op=add_comment";

    //获取购物车
    String getShopCar = baseWebUrl + "cart_list.html?key=";

    //验证手机验证码
    String checkPhoneVerifyCode = "?act=connect&op=check_sms_captcha";
    //获取手机短信验证码
    String getPhoneVerifyCode = "?act=connect&op=get_sms_captcha";

    //拍卖部分
    String getAuction_log = "?act=auction_homes&op=getAuction_log";
    /**
     * Auction queries split between act=auction_homes for the index and logs and act=auction for
     * sign-up, bidding and ending a bid.
     */
    String hotAuctionHome = "?act=auction_homes&op=index";
    String auctionSignUp = "?act=auction&op=sign_up";
    String getSignInfo = "?act=auction&op=get_sign_info";
    /**
     * Unlike auctionSignUp, this goes to act=member_signin rather than act=auction, so the two
     * strings reach different handlers.
     */
    String signUp = "?act=member_signin&op=signin_add";
    String postPrice = "?act=auction&op=bid";
    String end_bid = "?act=auction&op=end_bid";
    /**
     * Upload queries share act=upload; images use op=index and videos use op=video_upload.
     */
    String uploadImage = "?act=upload&op=index";
    String uploadVideo = "?act=upload&op=video_upload";


}

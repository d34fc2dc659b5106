/*
 * Keeps the app's request URLs and a few shared patterns in one place. Almost every endpoint is
 * the private BaseUrl, whose query string ends at service=, followed by a Module.Method name, so
 * each constant is already a full URL that names one service. BaseUrl is a literal and every field
 * built from it is static final. That makes each one a compile-time constant that the compiler
 * folds into a single string, so its place in the file doesn't change its value. Two regex
 * strings, an app ID string and a login link that takes a token sit beside them.
 */
package com.ixrelin.xbsc.utils;

/**
 * 存放接口 参数key String
 */
public class Constants {

    //登录token
    public static final String GuoYuanUrl = "https://www.partner.example/login.html?token=";



    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Allows only two shapes: 15 digits, or 17 digits plus a final digit or X/x. Under
     * String.matches the whole input must fit one branch, so 17 digits plus 'X' pass while 16
     * digits fail. There are no anchors, so a Matcher.find search would also hit any 15-digit run
     * inside longer text. The field is not final, so assigning it changes every later check.
     */
    public static String ID_CARD_REGEX = "\\d{15}|\\d{17}[0-9Xx]";
    /**
     * Under a whole-string match it needs exactly 11 digits: a 1, then 3 to 9, then nine more. A
     * number whose second digit is 2 fails, and so does one with 10 or 12 digits. The brackets
     * around the first 1 form a one-character class, equal to a plain 1.
     */
    public static String PHONE_REGEX = "[1][3456789]\\d{9}";
    //基地址
    private static final String BaseUrl = "https://app.shop.example/ymapi/Public/yimei/?service=";

    /******************首页******************/
    public static final String GET_INDEX_INFO = BaseUrl + "Index.GetIndexInfo";//获取首页信息
    /**
     * Each endpoint is BaseUrl plus the service text; this one, for example, ends in
     * service=Index.GetSpreadGoodsList. The URL already has a query string, so extra query
     * parameters must join with '&', not '?'.
     */
    public static final String GETSPREADGOODSLIST = BaseUrl + "Index.GetSpreadGoodsList";//全部分类
    public static final String SEARCH_GOODS = BaseUrl + "Index.SearchGoods";//商品搜索
    public static final String INTELLIGENT_SEARCH = BaseUrl + "Index.IntelligentSearch";//智能搜索
    //注册登录
    public static final String SEND_CODE = BaseUrl + "Other.GetIdentifyingCode"; //发送验证码
    public static final String GET_VERSION = BaseUrl + "Other.GetVersion"; //获取app版本
    public static final String LOGIN = BaseUrl + "Member.MemberLogin"; //登录
    public static final String REGISTER = BaseUrl + "Member.MemberRegister"; //注册
    public static final String POST_SCAN_CODE = BaseUrl + "Other.PostScanCode"; //扫描二维码成功接口
    /**
     * Block headings don't follow the module prefix: this entry in the login block calls the Shop
     * module and the next one calls Integral. Read the string, not the heading, to find the
     * module.
     */
    public static final String GET_INDUSTRY_TYPE_LIST = BaseUrl + "Shop.GetIndustryTypeList"; //获取行业类型列表
    public static final String GET_GOODS_ATTR_INFO = BaseUrl + "Integral.GetGoodsAttrInfo"; //获取属性详情
    public static final String POST_CART_ADD_AND_SUB = BaseUrl + "Other.PostCartAddAndSub"; //购物车全局加减
    public static final String FIND_PWD = BaseUrl + "Member.FindPassword"; //重置密码
    public static final String GET_APP_START_IMAGE = BaseUrl + "Other.GetAppStartImage"; //获取启动图



    /******************商品分类******************/
    public static final String GET_CATEGORY_LIST = BaseUrl + "Beauty.GetCategoryList";//商品分类


    /******************购物车******************/
    public static final String GET_CART_LIST = BaseUrl + "Integral.GetCartList";//购物车列表
    public static final String POST_ADD_CART = BaseUrl + "Integral.PostAddCart";//加入购物车
    /**
     * Goes to the Member module, while plain add-to-cart above goes to Integral. The service text
     * is sent exactly as written, so renaming the field is harmless but editing the string changes
     * the request.
     */
    public static final String POST_ADD_CART_AGAIN = BaseUrl + "Member.PostAddCartAngin";//再次加入购物车
    public static final String POST_BUY_NOW = BaseUrl + "Integral.PostBuyNow";//立即购买
    /**
     * Ends in Integral.PostCreateOrderByNow, a different service from both POST_BUY_NOW and the
     * cart-based POSTCREATEORDER below.
     */
    public static final String POST_CREATE_ORDER_BUY_NOW = BaseUrl + "Integral.PostCreateOrderByNow"; //立即购买生成订单
    public static final String DELCART = BaseUrl + "Integral.DelCart";//删除购物车

    /******************地址管理******************/
    public static final String GETUSERDEFAULTADDRESS = BaseUrl + "Integral.GetUserDefaultAddress";//用户默认地址
    public static final String GETADDRESSLIST = BaseUrl + "Member.GetAddressList";//获取地址列表
    public static final String POSTADDRESS = BaseUrl + "Member.PostAddAdress";//增加地址
    public static final String GETADDRESSINFO = BaseUrl + "Member.GetAddressInfo";//获取地址详情
    public static final String POSTEDITADDRESSINFO = BaseUrl + "Member.PostEditAddressInfo";//编辑地址
    public static final String DELETEADDRESSINFO = BaseUrl + "Member.DeleteAddressInfo";//删除地址



    /******************确认订单******************/
    public static final String CONFIRMORDER = BaseUrl + "Integral.ConfirmOrder";//确认订单
    public static final String CONFIRMCARTINFO = BaseUrl + "Integral.ConfirmCartInfo";//购物车确认订单
    public static final String POSTCREATEORDER = BaseUrl + "Integral.PostCreateOrder";//购物车创建订单
    public static final String ORDERPAY = BaseUrl + "Integral.OrderPay";//订单支付

    /******************用户中心******************/
    public static final String MINE = BaseUrl + "Member.GetMemberInfo";//个人信息
    public static final String GETMSGLIST = BaseUrl + "Member.GetMsgList";//获取消息列表
    public static final String GETMSGINFO = BaseUrl + "Member.GetMsgInfo";//获取消息详情
    public static final String DELMSGINFO = BaseUrl + "Member.DelMsgInfo";//删除消息
    public static final String EDITMEMBERINFO = BaseUrl + "Member.EditMemberInfo";//编辑个人信息
    public static final String GETORDERLIST = BaseUrl + "Member.GetOrderList";//获取订单列表
    /**
     * The field name and the service differ: code refers to GETORDRTINFO, but the URL ends in
     * Member.GetOrderInfo.
     */
    public static final String GETORDRTINFO = BaseUrl + "Member.GetOrderInfo";//获取订单详情
    public static final String POST_CANCEL_ORDER = BaseUrl + "Member.PostCancelOrder";//取消订单
    public static final String GETREFUNDGOODSINFO = BaseUrl + "Integral.GetRefundGoodsInfo";//获取退货详情信息
    public static final String POSTSUBMITREFUNDINFO = BaseUrl + "Integral.PostSubmitRefundInfo";//提交退换货信息
    public static final String POST_REFUND_SHIPING = BaseUrl + "Member.PostRefundShipping";//提交退货物流
    public static final String POST_CLOSE_ORDER = BaseUrl + "Member.PostCloseOrder";//交易关闭售后详情
    public static final String GETPAYTYPE = BaseUrl + "Other.GetPayType";//获取支付方式
    public static final String VIEWORDERLOGISTICS = BaseUrl + "Member.ViewOrderLogistics";//查看物流信息


    /******************密点******************/
    public static final String GET_SHOP_INFO_BY_ID = BaseUrl + "Shop.GetShopInfoById";//获取店铺详情

    /******************爆米花******************/
    public static final String DELETE_ENVIRONMENT_IMG = BaseUrl + "Shop.DeleteEnvironmentImg";//删除环境图片
    public static final String GET_DEFAULT_PAY_PWD = BaseUrl + "Other.GetDefaultPayPwd";//默认支付密码
    /******************周边展示******************/
    public static final String POST_ENTER_SHOP_FIRST = BaseUrl + "Shop.PostEnterShopFirst";//商家入驻第一步
    /**
     * The five shop-entry URLs differ only in their service suffix: First, Second, Third, Four and
     * Five. Each is a separate service on the Shop module, so which step a request belongs to
     * comes from the URL it is sent to.
     */
    public static final String POST_ENTER_SHOP_SECOND = BaseUrl + "Shop.PostEnterShopSecond";//商家入驻第二步
    public static final String POST_ENTER_SHOP_THIRD = BaseUrl + "Shop.PostEnterShopThird";//商家入驻第三步
    public static final String POST_ENTER_SHOP_FOUR = BaseUrl + "Shop.PostEnterShopFour";//商家入驻第四步
    public static final String POST_ENTER_SHOP_FIVE = BaseUrl + "Shop.PostEnterShopFive";//商家入驻第五步


    /******************其他接口******************/
    public static final String CITY_LIST = BaseUrl + "Index.GetLocationCitys";// 获取城市列表
    public static final String GETCOUNTRYCODE = BaseUrl + "Index.GetCountryCode";// 获取国家区号列表
    public static final String GETDEFAULTCOUNTRYCODE = BaseUrl + "Index.GetDefaultCountryCode";// 获取默认国家区号信息
    public static final String PRIZEPUSH = BaseUrl + "Index.PrizePush";// 抽奖消息推送
    public static final String PRIZERECORDS = BaseUrl + "Index.PrizeRecords";// 我的抽奖记录
    public static final String GET_SHARE_PROMOTION = BaseUrl + "Other.GetSharePromotion"; //获取分享链接
    /**
     * Uses the Chart module, like the article list and CHARINFO, though it sits under the
     * other-interfaces heading.
     */
    public static final String GET_ARTICLE_BY_ID = BaseUrl + "Chart.GetArticleById"; //获取中奖规则详情
    public static final String GET_SHOP_ACTION = BaseUrl + "Shop.GetShopAction"; //我的密点
    public static final String GET_MEMBER_BY_MOBILE = BaseUrl + "Member.GetMemberByMobile"; //根据手机号获取真实昵称

    /******************资质介绍******************/
    public static final String GET_ARTICLE_LIST = BaseUrl + "Chart.GetArticleList"; //文章列表
    public static final String GET_ARTICLE_CATE = BaseUrl + "Chart.GetArticleCate"; //资质评优列表


    /******************开店******************/
    public static final String GETDELIVERYREGION = BaseUrl + "Member.GetDeliveryRegion";//配送区域
    /**
     * Despite the GET prefix in the field name, the service is Beauty.CollageGoodsEvaluate,
     * without Get.
     */
    public static final String GETCOLLAGEGOODSEVALUATE = BaseUrl + "Beauty.CollageGoodsEvaluate";// 评论列表

    /******************积分******************/
    public static final String GETBALANCE = BaseUrl + "Member.GetBalance";//余额


    public static final String POSTWITHDRAW = BaseUrl + "Member.PostWithdraw";//提现
    public static final String GETBINDINFO = BaseUrl + "Member.GetBindInfo";//账号绑定
    public static final String GETREFUNDINFO = BaseUrl + "Member.GetRefundInfo";//退款商品信息


    /******************消息******************/
    public static final String ABOUT_US = BaseUrl + "Other.GetAbout";//关于我们

    /******************个人信息******************/
    public static final String POSTEVALUATE = BaseUrl + "Member.PostEvaluate";//发表免费评价
    public static final String GETEVALUATELIST = BaseUrl + "Member.GetEvaluateList";//评价列表
    public static final String GET_EVALUATE_INFO = BaseUrl + "Member.GetEvaluateInfo";//评价详情

    /****************收藏******************/
    public static final String POSTMYFAVORITE = BaseUrl + "Member.PostMyFavorite";//收藏店铺
    /**
     * All four favourite URLs use the Member module. Adding and deleting are separate services,
     * PostMyFavorite and DelMyFavorite, not one toggling call.
     */
    public static final String GETFAVGOODS = BaseUrl + "Member.GetFavGoods";//收藏的商品
    public static final String GETFAVSHOP = BaseUrl + "Member.GetFavShop";//收藏的店铺
    public static final String DELMYFAVORITE = BaseUrl + "Member.DelMyFavorite";//删除收藏

    /****************足迹******************/
    public static final String POSTVIEW = BaseUrl + "Member.PostView";//点击足迹


    /**************** 推广 ******************/
    public static final String GETADVGOODSDETAIL = BaseUrl + "Adv.GetAdvGoodsDetail";//广告中心-商品详情
    public static final String GETGROUPLIST = BaseUrl + "Member.GetGroupList";//分组列表


    /**************** 拼团 ******************/
    public static final String GETCOLLAGEGOODSLIST = BaseUrl + "Beauty.CollageGoodsList";//拼团商品列表
    public static final String GETCOLLAGEGOODSINFO = BaseUrl + "Beauty.CollageGoodsInfo";//拼团首页


    /**************** 已排记录 ******************/
    public static final String GET_CHILD_LIST = BaseUrl + "Member.GetChildList";//已排列表


    /******************致美项目******************/
    public static final String SERVICE_INDEX = BaseUrl + "Beauty.ServiceIndex";// 致美首页
    public static final String SERVICESHOP = BaseUrl + "Beauty.ServiceShop";// 服务商户列表
    public static final String SERVICESHOPDETAIL = BaseUrl + "Beauty.ServiceShopDetail";// 服务商户详情
    public static final String CHARINFO = BaseUrl + "Chart.ChartInfo";// 资质介绍详情
    public static final String SERVICE_DETAIL = BaseUrl + "Beauty.ServiceDetail";// 服务详情
    public static final String GETSHAREGOODSPHOTO = BaseUrl + "Other.ShareGoodInfo";// 分享商品图片
    public static final String SERVICE_EVALUATE = BaseUrl + "Beauty.ServiceEvaluate";// 服务详情评价
    public static final String COLLAGEORDERLIST = BaseUrl + "Beauty.CollageOrderList";// 拼团订单列表
    public static final String COLLAGEORDERINFO = BaseUrl + "Beauty.CollageOrderInfo";// 拼团订单详情
    public static final String BEINGCOLLAGELIST = BaseUrl + "Beauty.BeingCollageList";// 正在拼团列表
    public static final String COLLAGEORDERCONFIRM = BaseUrl + "Beauty.CollageOrderConfirm";// 拼团订单确认
    public static final String POSTCOLLAGEORDERPAY = BaseUrl + "Beauty.PostCollageOrderPay";// 拼团订单支付
    public static final String POSTCOLLAGEEVALUATE = BaseUrl + "Beauty.PostCollageEvaluate";// 拼团订单评价
    public static final String COLLAGEREFUNDINFO = BaseUrl + "Beauty.CollageRefundInfo";// 拼团订单退货
    public static final String POSTCOLLAGEORDERREFUND = BaseUrl + "Beauty.PostCollageOrderRefund";// 拼团订单退货提交
    public static final String GETCOLLAGEREFUNDINFO = BaseUrl + "Beauty.GetCollageRefundInfo";// 获取拼团订单退货详情
    public static final String GETINDUSTRYLIST = BaseUrl + "Beauty.GetIndustryList";// 获取服务行业下的类目
    /**
     * Builds exactly the same URL as GET_CATEGORY_LIST in the category block, since both append
     * Beauty.GetCategoryList. Either field yields an identical request, and editing one leaves the
     * other on the old service.
     */
    public static final String GETCATEGORYLIST = BaseUrl + "Beauty.GetCategoryList";// 获取出售的商品分类列表
    public static final String CollageRefundShipping = BaseUrl + "Beauty.CollageRefundShipping";// 拼团退货物流提交
    /**
     * The service text keeps its mixed capitals, GetCOllageMember, and is appended as is.
     */
    public static final String GETCOLLAGEMEMBER = BaseUrl + "Beauty.GetCOllageMember";// 我的团员列表(用户邀请的)
    public static final String CHANGE_CHIEF = BaseUrl + "Member.ChangeChief";// 改变是否团长(用户邀请的)
    /**
     * Member.GetOrderPay sits among the Beauty entries; GETBYPAYORDER and GETCOLLAGEORDERPAY name
     * other payment services.
     */
    public static final String GETORDERPAY = BaseUrl + "Member.GetOrderPay";// 订单


    /******************广告项目******************/
    public static final String POORADVLIST = BaseUrl + "Adv.PoorAdvList";// 广告项目首页
    public static final String GETCONTACTWAY = BaseUrl + "Adv.GetContactWay";// 获取联系方式
    public static final String GETVIPGOODSLIST = BaseUrl + "Adv.GetVipGoodsList";// 获取vip商品列表
    public static final String GETMYCOINADVLIST = BaseUrl + "Adv.GetMyCoinAdvList";// 获取赚币广告列表
    public static final String GETMYCOIN = BaseUrl + "Adv.GetMyCoin";// 获取 我的赚币、金币
    public static final String GENERALIZEINDEX = BaseUrl + "Adv.GeneralizeIndex";// 获取商家推广首页
    public static final String GENERALIZEINFO = BaseUrl + "Adv.GeneralizeInfo";// 广告推广信息
    public static final String GETADVLIST = BaseUrl + "Adv.GetAdvList";// 广告列表
    /**
     * An Adv-module service, separate from POSTWITHDRAW in the points block, which ends in
     * Member.PostWithdraw.
     */
    public static final String POSTCOINWITHDRAW = BaseUrl + "Adv.PostCoinWithdraw";// 用户提取币
    public static final String SPREADCOREINFO = BaseUrl + "Member.SpreadCoreInfo";// 获取某用户的推广码
    public static final String GETADVREWARDCOIN = BaseUrl + "Adv.GetAdvRewardCoin";// 获取刷新广告需要的币
    public static final String JUDGEUSERVIP = BaseUrl + "Adv.JudgeUserVip";// 判断用户是否是Vip会员
    public static final String GETUPGRADEINFO = BaseUrl + "Adv.GetUpgradeInfo";// 获取升级信息
    public static final String SHARESADVGOODSRECORD = BaseUrl + "Adv.SharesAdvGoodsRecord";// 分享广告后币变化
    public static final String MEMBERBUYUPGRADE = BaseUrl + "Adv.MemberBuyUpgrade";// 会员升级
    public static final String GETPROTOCOL = BaseUrl + "Adv.GetProtocol";// 获取用户协议
    public static final String GETBYPAYORDER = BaseUrl + "Member.GetByPayOrder";// 获取支付接口
    public static final String GETCHILDMEMBER = BaseUrl + "Member.GetChildMember";// 获取我推荐的人

    /******************拼团******************/
    public static final String GETCOLLAGEBUYNOW = BaseUrl + "Beauty.CollageBuyNow";//拼多多立即购买接口
    public static final String GETCOLLAGECREATEORDER = BaseUrl + "Beauty.CollageCreateOrder";//拼多多创建订单接口
    /**
     * Not the same service as POSTCOLLAGEORDERPAY: this URL ends in Beauty.CollageOrderPay and
     * that one in Beauty.PostCollageOrderPay, so picking the wrong field reaches a different
     * service.
     */
    public static final String GETCOLLAGEORDERPAY = BaseUrl + "Beauty.CollageOrderPay";//拼团订单支付生成订单
    /**
     * The prize entries use the Index module, as do PRIZEPUSH and PRIZERECORDS above.
     */
    public static final String GETPRIZEINFO = BaseUrl + "Index.GetPrizeInfo";//获取抽奖商品信息(抽奖首页)
    public static final String PRIZENOW = BaseUrl + "Index.PrizeNow";//立即抽奖


    /******************秒杀关怀******************/
    public static final String SECKILLGOODS = BaseUrl + "Index.SeckillGoods";//秒杀
    /**
     * Both flash-sale entries use the Index module, following the same BaseUrl plus Module.Method
     * pattern as every other endpoint.
     */
    public static final String SECKILLGOODSDETAIL = BaseUrl + "Index.SeckillGoodsDetail";//秒杀商品详情


}

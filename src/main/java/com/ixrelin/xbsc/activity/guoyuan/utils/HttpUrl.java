/*
 * Defines the server endpoint addresses as string constants, each one except the empty IMAGEURL
 * made by appending a path to the base URL. Constants that end in "=" or "?" are only prefixes,
 * and callers must append a value before sending a request. For example, GETNEWSLIST + 3 gives
 * ".../HomePage/GetNewsList?pageNo=3". The three plant-and-pick record addresses share one path
 * and differ only in actionType: 1 for assart, 2 for plant and 4 for pick. The version check
 * always sends appType=2. Constants with no trailing "?" or "=" are complete addresses.
 */
package com.ixrelin.xbsc.activity.guoyuan.utils;

/**
 * Every field is a static final String built only from literals and URL, so each is a compile-time
 * constant that Java inlines into the classes that read it. A change to URL or to any path
 * therefore takes effect only after those classes are recompiled. The prefixes ending in "?", such
 * as GARDENEQUIPMENTPLACED, expect the caller to append whole key=value pairs joined with "&". The
 * prefixes ending in "=" expect only the value itself.
 */
public class HttpUrl {
    /*   第一部分 图片路径*/
    public final static String IMAGEURL = "";
    //主接口
    public final static String URL = "http://dev.orchard.example/api/";
    //登录
    public final static String LOGIN = URL + "Account/Login";
    //获取验证码
    public final static String SENDVERIFYCODE = URL + "Account/SendVerifyCode?mobile=";
    //获取最新版本
    public final static String APPUPGRADING = URL + "HomePage/AppUpgrading?appType=2";
    //获取用户信息
    public final static String USERINFO = URL + "User/UserInfo";
    //获取新闻列表
    public final static String GETNEWSLIST = URL + "HomePage/GetNewsList?pageNo=";
    //获取新闻详情
    public final static String GETNEWS = URL + "HomePage/GetNews?newsId=";
    //获取主界面
    public final static String MAIN = URL + "HomePage/Main";
    //开垦
    public final static String OPENLAND = URL + "HomePage/OpenLand";
    //种树
    public final static String PLANTTREE = URL + "HomePage/PlantTree";
    //采蜜
    public final static String CAIMI = URL + "HomePage/CaiMi";
    //施肥
    public final static String MANURE = URL + "HomePage/Manure";
    //摘桃
    public final static String PICK = URL + "HomePage/Pick";
    //获取摘桃记录
    public final static String PICKRECORD = URL + "Record/PlantAndPickRecord?actionType=4&pageNo=";
    //获取开垦记录
    public final static String ASSARTRECORD = URL + "Record/PlantAndPickRecord?actionType=1&pageNo=";
    //获取种树记录
    public final static String PLANTRECORD = URL + "Record/PlantAndPickRecord?actionType=2&pageNo=";
    //获取成长记录
    public final static String GETGROWRECORD = URL + "Record/GetGrowRecord";
    //获取施肥记录
    public final static String MANURERECORD = URL + "Record/ManureRecord?pageNo=";
    //器械置入
    public final static String GARDENEQUIPMENTPLACED = URL + "HomePage/GardenEquipmentPlaced?";
    //器械回收
    public final static String GARDENEQUIPMENTRECYCLING = URL + "HomePage/GardenEquipmentRecycling?";
    //获取采蜜好友
    public final static String CAIMIFRIENDS = URL + "HomePage/CaiMiFriends?pageNo=";
    //获取器械商店列表
    public final static String GETEQUIPMENTSHOP = URL + "HomePage/GetEquipmentShop";
    //自动采蜜
    public final static String AUTOCAIMI = URL + "HomePage/AutoCaiMi";
    //购买器械
    public final static String BUYEQUIPMENT = URL + "HomePage/BuyEquipment";
    //推荐
    public final static String RECOMMEND = URL + "User/Recommend";
    //获取推荐页面信息
    public final static String RECOMMENDVIEW = URL + "User/RecommendView";
    //撤销委托交易
    public final static String DELEGATECANCLE = URL + "Transaction/DelegateCancle";
    //委托交易确认委托
    public final static String DELEGATECONFIRM = URL + "Transaction/DelegateConfirm";
    //发起委托交易
    public final static String DELEGATETRANSACTION = URL + "Transaction/DelegateTransaction";
    //获取委托交易记录
    public final static String DELEGATETRANSACTIONRECORDLIST = URL + "Transaction/GetDelegateTransactionRecordList?pageNo=";
    //获取委托交易界面
    public final static String DELEGATETRANSACTIONVIEW = URL + "Transaction/DelegateTransactionView";
    //种子转换
    public final static String SEEDCONVERT = URL + "Transaction/SeedConvert";
    //获取种子转换记录界面
    public final static String SEEDCONVERTVIEW = URL + "Transaction/SeedConvertView";
    //购买交易码
    public final static String BUYTRANSACTIONCODE = URL + "Transaction/BuyTransactionCode";
    //卖家撤销
    public final static String SELLERCANCLE = URL + "Transaction/SellerCancle";
    /**
     * Buyer-side confirmation address in the Transaction group, the counterpart of SELLERCANCLE
     * above. It carries no query suffix, so it is used exactly as written.
     */
    public final static String BUYERCONFIRM = URL + "Transaction/BuyerConfirm";
    /**
     * View-data address for buying a transaction code. It pairs with BUYTRANSACTIONCODE, which
     * posts the purchase, and is also complete as written.
     */
    public final static String BUYTRANSACTIONCODEVIEW = URL + "Transaction/BuyTransactionCodeView";
    //验证支付密码
    public final static String CHECKPAYPASSWORD = URL + "Transaction/CheckPayPassword";
    //获取购买水蜜桃记录
    public final static String GETBUYPEACHRECORDLIST = URL + "Transaction/GetBuyPeachRecordList?pageNo=";
    //获取出售桃子记录
    public final static String GETSELLPEACHRECORDLIST = URL + "Transaction/GetSellPeachRecordList?pageNo=";
    //获取出售桃子界面
    public final static String SELLPEACHVIEW = URL + "Transaction/SellPeachView";
    //出售桃子
    public final static String SELLPEACH = URL + "Transaction/SellPeach";
    //获取种子转换记录
    public final static String GETSEEDCONVERTRECORDLIST = URL + "Transaction/GetSeedConvertRecordList?pageNo=";
    //修改绑定手机号
    public final static String MODIFYMOBILE = URL + "User/ModifyMobile";
    //获取反馈数据
    public final static String GETFEEDBACKS = URL + "Feedback/GetFeedbacks?pageNo=";
    //获取提交反馈信息
    public final static String ADDFEEDBACKVIEW = URL + "Feedback/AddFeedbackView";
    //提交反馈
    public final static String ADDFEEDBACK = URL + "Feedback/AddFeedback" ;
    //反馈图片上传
    public final static String FEEDBACKIMAGE= URL + "Feedback/FeedbackImage";
    //取消反馈
    public final static String CANCLEFEEDBACK = URL+"Feedback/CancleFeedback" ;
    //获取联系人列表
    public final static String GETFRIENDS = URL+"User/GetFriends?pageNo=";
    //修改头像
    public final static String MODIFYPHOTO = URL+"User/ModifyPhoto" ;
    //修改用户信息
    public final static String MODIFYUSER = URL+"User/ModifyUser";
    //修改登录密码
    public final static String MODIFYLOGINPASSWORD = URL+"Account/ModifyLoginPassword" ;
    //修改支付密码
    public final static String MODIFYPAYPASSWORD = URL+"User/ModifyPayPassword";
    //获取管理佣金记录
    public final static String GETTOUTAO = URL+"Record/ManagerCommissionRecord?pageNo=";
    //获取器械奖励记录
    public final static String EQUIPMENTREWARDRECORD = URL+"Record/EquipmentRewardRecord?pageNo=";
}

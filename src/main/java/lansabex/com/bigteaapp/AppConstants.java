/*
 * Holds the shared string keys and labels that the app passes between screens, requests,
 * preferences and broadcasts. These include request and response field names, SharedPreferences
 * keys, page identifiers for web views, order and refund status labels, and broadcast action
 * names. Because this is an interface, every field is implicitly public static final, so callers
 * read them as AppConstants.X or by implementing the interface. The two label arrays are read by
 * status index, so their order and length decide which label each status number gets.
 */
package lansabex.com.bigteaapp;

public interface AppConstants
{
    String WECHAT_PAY = "wechat_pay";
    String PRODUCT = "product";
    String VERSION = "version";
    String PLATFORM = "platform";
    //用户
    String USER = "user";
    String DEVICE = "device";
    //登录注册
    String MOBILE = "mobile";
    String PASSWORD = "password";
    String DEVICE_ID = "deviceId";
    String REGISTRATION_ID = "registrationId";
    String SEX = "sex";

    //返回
    String STATUS = "status";
    //返回用户信息相关
    String ID = "id";//相当于user_id
    /**
     * Differs from ID ("userid" versus "id"), so the two are not interchangeable as map or JSON
     * keys; a value stored under one is not found under the other.
     */
    String USER_ID = "userid";
    String NICKNAME = "nickname";//userinfo
    String AVATAR = "avatar";
    String SIGN = "sign";
    /**
     * Together with USER_ID and the other user fields, this names an entry in the returned user
     * data rather than holding a token itself.
     */
    String ACCESS_TOKEN = "accesstoken";
    String RY_TOKEN = "ry_token";//融云id

    String UID = "uid";
    String NAME = "name";
    String GENDER = "gender";
    /**
     * Spelled with no separator, so lookups should go through this constant rather than a
     * hand-typed key.
     */
    String ICON_URL = "iconurl";

    /**
     * Plain key name only; what is stored under it is decided by the code that reads and writes
     * it.
     */
    String PARAMS = "params";
    String HAS_DEAL_PWD = "has_deal_pwd";//是否设置支付密码
    String IS_SPREAD = "is_spread";//是否可分销
    String IS_AGENCY = "is_agency";//是否已经注册经销商
    String AGENCY_STATUS = "agency_status";//经销商状态
    String AGENCY_PAY_AMT = "agency_pay_amt";//经销商缴费金额
    String AGENCY_ID = "agency_id";//经销商ID

    //极光推送
    String MORE_PUSH_LIST = "morepushlist";

    //SharePreferences
    String GUIDE_SHOWED = "guide_showed";//是否显示新手引导页面
    /**
     * SharedPreferences key, read alongside GUIDE_SHOWED when deciding whether to show first-use
     * guidance.
     */
    String IS_NEW = "is_new";//是否是新用户（没有手机号码），是否显示引导框

    String GOODS_SEARCH_IS_NEW = "goods_search_isnew";//商品搜索 今日上新
    String CLASSIFY = "classify";//商品分类
    String CLASSIFY_AGENCY = "classify_agency";//经销商品分类
    String CLASSIFY_AGENCY_ID_FROM_H5 = "classify_agency_id_from_h5";
    String AGENT_RECEIVE = "agent_receive";//区域经销电话

    //webview跳转h5页面
    String PRIVACY_POLICY = "privacy_policy";//个人信息保护政策
    String PRIVACY_POLICY_USER = "privacy_policy_USER";//用户协议
    String ABOUT_US = "about_us";//关于我们
    String PLANT_ACTIVITY = "plant_activity";  //植树活动
    String INTEGRAL_DESC = "integral_desc";  //积分说明
    String INVITE_CODE_RULE = "invite_code_rule";  //获取邀请码规则说明
    /**
     * Like the other keys in this group, it picks which page the web view opens; it is an
     * identifier, not the address itself.
     */
    String MINI_DEFAULT_URL = "mini_default_url";   //集享会购买页面
    String DIS_GROUP_RULE = "dis_group_rule";//分销覆盖层级说明


    //商城订单流程流说明
    String[] ORDER_STATUS_NAMES = {"等待买家付款", "买家已付款", "商家已发货", "交易成功", "交易成功"};

    /**
     * Read by refund status number in the same way as the order status array above. That array has
     * five entries whose last two share one label, so statuses 3 and 4 both show as a completed
     * trade. This one has four entries, so an index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] REFUND_STATUS_NAMES = {"", "退款中", "已退款", "已撤销"};

    /*---------------广播标识----------------*/

    //微信支付
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Broadcast action names. A receiver only gets an intent whose action string equals one of
     * these exactly, so sender and receiver filter must use the same constant, spelling included.
     */
    String ACTION_WXPAY = "com.example.shop.wxpay";
    String ACTION_WXPAY_FAILED = "com.example.shop.wxpay.failed";
    String ACTION_WXPAY_CANCEL = "com.example.shop.wxpay.cancle";
    String ACTION_ALIPAY = "com.example.shop.alipay";
    String ACTION_WXPAY_SUCCESS = "com.example.shop.wxpay.success";
    //经销商微信支付
    String ACTION_AGENCY_WXPAY_SUCCESS = "com.example.shop.agency.wxpay.success";
    //经销商支付宝支付
    String ACTION_AGENCY_ALIPAY = "com.example.shop.agency.alipay";
    //经销商余额支付成功
    String ACTION_AGENCY_BALANCE_SUCCESS = "com.example.shop.agency.balance.success";
    //添加银行卡
    String ACTION_ADD_BANK = "com.example.shop.add.bank";
    //取消收藏
    String ACTION_CANCEL_COLLECT = "com.example.shop.cancle.collect";
    //取消关注
    String ACTION_CANCEL_ATTENTION = "com.example.shop.cancle.attention";
    //同意退款
    String ACTION_ADD_REFUND = "com.example.shop.add.refund";
    //投诉平台
    String ACTION_ADD_COMPLAIN = "com.example.shop.add.complain";
    //添加物流
    String ACTION_ADD_LOGISTICS = "com.example.shop.add.logistics";
    //添加购买成功
    String ACTION_ADD_BUY_SUCCESS = "com.example.shop.add.buysuccess";
    //获取未读消息数
    String ACTION_QUERY_UNREAD_MESSAGE = "com.example.shop.query.ureadmessage";
    //刷新订单详情
    String ACTION_REFRESH_ORDER_DETAILS = "com.example.shop.refresh.orderdetails";
    //评价成功=》刷新订单列表
    String ACTION_ORDER_EVALUATE = "com.example.shop.order.evaluate";
    //没有2小时倒计时结束
    String ACTION_COUNT_DOWN = "com.example.shop.count.down";
    //付款倒计时
    String ACTION_COUNT_DOWN_HOME = "com.example.shop.count.down.home";
    //获取店铺关注状态信息》刷新店铺首页按钮文字信息
    String ACTION_GET_SHOP_ATTENTION = "com.example.shop.get.shop.attention";

    String ACTION_REGISTER_CHECK_PRIZE = "com.example.shop.register.check.prize";
    //微信登录检查是否可以领取种茶树，提示领取
    String ACTION_WXBIND_CHECK_PRIZE = "com.example.shop.wxbind.check.prize";
    //领取种茶树 提示领取后》刷新领取列表
    String ACTION_CHECK_PRIZE_REFRESH_LIST = "com.example.shop.check.prize.refresh.list";
    //刷新种茶树
    String ACTION_REFRESH_TEA_TREE = "com.example.shop.refresh.tea.tree";
    //刷新界面
    String ACTION_REFRESH = "com.example.shop.refresh";
    //微信绑定登录种茶树
    String ACTION_TEA_TREE_WXBIND = "com.example.shop.tea.tree.wxbind";
    //获取跟多极光推送的消息列表
    String ACTION_MORE_PUSH_LIST = "com.example.shop.more.push.list";
    //再次申请退换货
    String ACTION_ORDER_CANCEL_REFUSE = "com.example.shop.order.cancel.refuse";


}

/*
 * Holds app-wide state for an Android client and sends its shared server requests. Static fields
 * keep the device BaseInfo, the remind words, app and bid settings, location and auto-close
 * choices, while a lazily created singleton owns the logged-in UserResult and one BaseDao per
 * request type. Each request method builds a parameter object with BaseInfo attached, creates its
 * DAO and listener on first use, names an endpoint key, and calls request(). Results land back in
 * the static fields or in a caller's InterfaceCallBack. getUrl turns endpoint keys into paths,
 * loading the address list from the network, a saved file or a built-in default.
 */
package com.ixrofen.client.constant;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidMessageParam;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.base.vo.message.UpdateRemindParam;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.UpdateConsultParam;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.mode.BaseDisplayMetrics;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mixes static state with one instance reached through getInstance; the instance fields are only
 * the logged-in user result and the request DAOs, so all request methods are meant to be called on
 * that single instance.
 */
public class StaticConstant {
    
    /**
     * 刷新用户信息
     */
    public static boolean needRefreshUserInfo = false;

    /**
     * Set from AppSetResult.getYear_icon() whenever getAppSet succeeds; it stays 0 until then and
     * is not restored from the saved settings on the failure path.
     */
    public static int icon_switch = 0;

    public static Map<Integer, Integer> downMap = new HashMap<Integer, Integer>();

    /**
     * Null until first read or first non-null set; getRemindWord then falls back to
     * MsgConstant.REMIND_WORD.
     */
    private static String[] remind = null;

    /**微信*/
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    /**QQ*/
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**QQ微薄*/
    public static final String QQ_WEIBO_APP_KEY = "YOUR_QQ_WEIBO_APP_KEY";
    public static final String QQ_WEIBO_APP_SCRCET = "YOUR_QQ_WEIBO_APP_SECRET";
    /**新浪*/
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String sina_app_secret = "YOUR_SINA_APP_SECRET";

    private static StaticConstant instance = null;
    
    /**
     * Lazily points the array at the built-in words, so later calls return that same array until
     * setRemindWord replaces it.
     */
    public static String[] getRemindWord() {
        if (remind == null) {
            remind = MsgConstant.REMIND_WORD;
        }
        return remind;
    }

    /**
     * Copies the list into a new array in list order. A null list leaves the current words
     * untouched and returns them, which is null if nothing was read or set yet. An empty list
     * yields an empty array, and getRemindWord then returns it instead of the defaults because it
     * only falls back on null.
     */
    public static String[] setRemindWord(List<String> list) {
        if (list != null) {
            remind = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                remind[i] = list.get(i);
            }
        }
        return remind;
    }

    /**
     * Province and city selections both start at the same nationwide value.
     */
    public static String selfSelectProvince="全国";
    public static String selfSelectCity="全国";
    
    /**
     * 添加base information
     */
    private static BaseInfo baseInfo = null;
    /**
     * 获取基本信息
     */
    public static BaseInfo getBaseInfo(Context ctx) {
        // Device fields are filled once, on the first call, from the given Context; later calls
        // ignore ctx for these fields and return the same object.
        if (baseInfo == null) {
            baseInfo = new BaseInfo();
            baseInfo.setImei(AppUtil.getDeviceId(ctx));
            // The version sent is this fixed string, not read from the installed package.
            baseInfo.setVersion("2.1.0");
            baseInfo.setModel(android.os.Build.MODEL);
            BaseDisplayMetrics dm = AppUtil.getDisplayMetrics(ctx);
            baseInfo.setImageWidth(dm.widthPixels);
            baseInfo.setImageHeight(dm.heightPixels);
            baseInfo.setDevice("android");
            baseInfo.setChannel(AppData.APPID);
            baseInfo.setProduct(AppData.PRODUCT);
            baseInfo.setPackageName(AppUtil.getPackageName(ctx));
            baseInfo.setOs_version(AppUtil.getSystemVersion());
        }
        // Unlike the device fields, the user id is refreshed on every call: the logged-in user's
        // id, or 0 when no user result or user info is held. Callers that use the cached baseInfo
        // field directly see whatever id the last call here set.
        if (getInstance().userInfoResult != null
                && getInstance().userInfoResult.getUserInfo() != null) {
            baseInfo.setUser_id(getInstance().userInfoResult.getUserInfo()
                    .getUser_id());
        } else {
            baseInfo.setUser_id(0);
        }
        return baseInfo;
    }
    
    /**=====================更新设置======================*/
    /**应用升级版本设置*/
    public static boolean isForceUpdate = false;
    
    
    /*++++++++++++++++++++++++++++++++自动关闭设置参数 +++++++++++++++++++++++++++++++++*/
    /*++++++++++++++++++自动关闭底层参数+++++++++++++++++++++++++*/
    //自动关闭方式
    //按时间
    public static final int AUTOCLOSE_TYPE_BY_TIME = 0;
    //按章节
    public static final int AUTOCLOSE_TYPE_BY_SECTION = 1;
    //是否自动关闭
    public static boolean IsAutoClose = false;
    //自动关闭方式
    public static int AutoClosetype = -1;
    //自动关闭时间值
    public static int AutoCloseByTimeValue = -1;
    //自动关闭章节
    public static int AutoCloseBySectionValue = -1;

    /**
     * Display labels for the by-time auto-close choice; the minute amounts exist only as text, not
     * as numbers stored here.
     */
    public static String[] colsebytiemSTR = new String[]{"10分钟后停止","20分钟后停止","30分钟后停止","60分钟后停止","90分钟后停止"};
    
    /**
     * Display labels for the by-section choice, from stopping at the end of the current section up
     * to stopping after five sections.
     */
    public static String[] colsebysectionSTR = new String[]{"本章节播放完停止","2章节后停止","3章节后停止","4章节后停止","5章节后停止"};
    
    
    /**++++++++++++++++++++ 登录   ++++++++++++++++++*/
    
    public static UserResult getUserInfoResult() {
        // Reads through the singleton, creating it if needed; null until a result is set.
        return getInstance().userInfoResult;
    }

    /**
     * Delegates with isCache set to false.
     */
    public static void setUserInfoResult(UserResult userInfoResult) {
        setUserInfoResult(userInfoResult, false);
    }

    public static void setUserInfoResult(UserResult userInfoResult,
            boolean isCache) {
        // Always replaces the in-memory result, but writes to SharedPreferences under
        // sp_user_info_result only when both the result and its user info are non-null. Passing
        // null therefore clears memory yet leaves the last saved JSON in place.
        getInstance().userInfoResult = userInfoResult;
        if (userInfoResult != null && userInfoResult.getUserInfo() != null) {
            String resultJson = UtilGsonTransform.toJson(userInfoResult);
            SharedPreferencesUtils.saveString(AiFaApplication.getInstance()
                    .getApplicationContext(), "sp_user_info_result",
                    resultJson);
        }
    }

    /**
     * Logged-in user, held on the singleton; getBaseInfo reads the user id from it and loginIM
     * reads id, phone and IM name.
     */
    private UserResult userInfoResult;
    
    public static BaiDuLocationPoint getLocationPoint() {
        return locationPoint;
    }

    /**
     * Shared by updateUserInfo and updateUserRemind, which add latitude and longitude only while a
     * point is set.
     */
    public static void setLocationPoint(BaiDuLocationPoint locationPoint) {
        StaticConstant.locationPoint = locationPoint;
    }

    
    /**
     * Callback for ensureZixun and getConsultVO: callBack receives the affirm result or its
     * failure object, consultVO the consult result or its failure object, so implementers must
     * check the runtime type of what they receive.
     */
    public interface InterfaceCallBack {
        void callBack(Object cObject);
        
        void consultVO(Object oObject);
    }
    
    /**
     * 是否接收推送
     */
    public static final boolean IsAcceptPush = true;

    /**
     * Each DAO below is created on the first call of its request method and reused afterwards; for
     * most of them the listener attached at creation keeps serving every later call.
     */
    private BaseDao getUserInfoDao;

    private BaseDao sendChatMessageDao;

    private BaseDao sendUpdateRemindDao;

    private BaseDao getRemindDao;

    private BaseDao sendMessageCenterDao;

    private BaseDao getAppSetDao;

    private BaseDao getBidInitDao;

    private BaseDao sendBidChatMessageDao;

    private BaseDao ensureZixunDao;

    private BaseDao consultVODao;

    /**
     * Filled by getAppSet, from the server on success or from the saved JSON on failure; null
     * until one of those has happened.
     */
    public static AppSetResult appSetResult;

    /**
     * Filled by getBidInitSet the same way, from the server or from the JSON saved under
     * json_bidset.
     */
    public static BidInitSetResult bidInitSetResult;

    private static BaiDuLocationPoint locationPoint;
    
    /**
     * Creates the singleton on the first call and returns the same one afterwards; there is no
     * locking around the null check.
     */
    public static StaticConstant getInstance() {
        if (instance == null) {
            instance = new StaticConstant();
        }
        return instance;
    }
   
    public void logout() {

        // Replaces the stored user JSON with the key name itself. This step is needed because
        // setUserInfoResult(null) below writes nothing, as it only persists non-null results.
        SharedPreferencesUtils.saveString(AiFaApplication.getInstance()
                .getApplicationContext(), "sp_user_info_result",
                "sp_user_info_result");
        setUserInfoResult(null);
        
        // Ends the chat session only after local user state is cleared.
        getInstance().logoutIM();
    }

    public void logoutIM() {
        // Ends the chat SDK session; loginIM also calls this before each login so a new user never
        // inherits the old session.
        EMChatManager.getInstance().logout();
    }
    
    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Each call builds a fresh parameter, so location, token and BaseInfo reflect the moment
        // of the call.
        UserInfoParam userInfoParam = new UserInfoParam();
        if (getLocationPoint() != null) {
            userInfoParam.setLatitude(getLocationPoint().getLatitude());
            userInfoParam.setLongitude(getLocationPoint().getLongitude());
        }
        // Unlike updateUserRemind, the push token is set even when it is null.
        userInfoParam.setPush_token(AppData.UMENG_TOKEN);
        userInfoParam.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (getUserInfoDao == null) {
            getUserInfoDao = new BaseDao();
            // The listener is attached only when the DAO is created. On success the returned
            // UserResult replaces the stored user and is persisted; failures are ignored and keep
            // the current user.
            getUserInfoDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    if (resultData != null) {
                        StaticConstant
                                .setUserInfoResult((UserResult) resultData);
                    }
                }

                @Override
                public void onFailure(Object error) {

                }

                @Override
                public void onStart() {

                }
            });
        }
        getUserInfoDao.configRequest("URL_GET_USERINFO",
                userInfoParam, UserResult.class);
        // Any exception while starting the request is only logged under the tag BaseDao and
        // swallowed, so the caller gets no signal; the same pattern ends every request method
        // here.
        try {
            getUserInfoDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    
    /**
     * 发送聊天消息，咨询记录添加接口
     * 
     * @param reply_user_id
     * @param content
     * @param consult_id
     */
    public void sendChatMessage(int reply_user_id, String content,
            int consult_id) {
        
        UpdateConsultParam updateConsultParam=new UpdateConsultParam();

        updateConsultParam.setReply_user_id(reply_user_id);
        updateConsultParam.setContent(content);
        // Type is fixed at 1 for every consult log entry sent through this method.
        updateConsultParam.setType(1);
        updateConsultParam.setConsult_id(consult_id);
        // Uses the cached baseInfo field directly instead of calling getBaseInfo, so it is null
        // until getBaseInfo has run once, and its user id is whatever the last getBaseInfo call
        // set.
        updateConsultParam.setBaseInfo(baseInfo);

        if (sendChatMessageDao == null) {
            sendChatMessageDao = new BaseDao();
            // The listener only prints empty lines; the outcome is never passed back to the caller
            // or stored.
            sendChatMessageDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    if (resultData != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onFailure(Object error) {
                    System.err.println("");
                }

                @Override
                public void onStart() {

                }
            });
        }
        sendChatMessageDao.configRequest("URL_UPDATE_CONSULT_LOG",
                updateConsultParam, BaseResult.class);
        try {
            sendChatMessageDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }

    }
    

    
    /**
     * 获取app配置参数
     */
    public void getAppSet() {
        BaseParam baseParam = new BaseParam();
        // Goes through getBaseInfo, so the device info is built if needed and the user id is
        // current.
        baseParam.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (getAppSetDao == null) {
            getAppSetDao = new BaseDao();
            // Gives this DAO the cache file asc.af under AppData.cacheFilePath; the bid settings
            // use bid.af, so the two results never share a file.
            CacheConfig cacheConfig=new CacheConfig();
            cacheConfig.setPath(AppData.cacheFilePath);
            cacheConfig.setFileName("asc.af");
            getAppSetDao.setCacheConfig(cacheConfig);
            getAppSetDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    // On success the result sets icon_switch and appSetResult and is saved as JSON
                    // under json_appset, which the failure branch reads back.
                    if (resultData != null) {
                        AppSetResult result = (AppSetResult) resultData;
                        StaticConstant.icon_switch = result.getYear_icon();
                        StaticConstant.appSetResult = result;
                        String json_appset = UtilGsonTransform.toJson(result);
                        SharedPreferencesUtils
                                .saveString(
                                        AiFaApplication.getInstance()
                                                .getApplicationContext(),
                                        "json_appset",
                                        json_appset);
                    }
                }

                @Override
                public void onFailure(Object error) {
                    // On failure the last saved JSON is restored when present. With nothing saved,
                    // appSetResult keeps its current value, which is null on a first run with no
                    // network.
                    String json_appset = SharedPreferencesUtils.getString(
                            AiFaApplication.getInstance()
                                    .getApplicationContext(),
                            "json_appset", "");
                    if (!StrUtil.isEmpty(json_appset)) {
                        AppSetResult appset = (AppSetResult) UtilGsonTransform
                                .fromJson2Object(json_appset,
                                        AppSetResult.class);
                        StaticConstant.appSetResult = appset;
                    }
                }

                @Override
                public void onStart() {

                }
            });
        }
        getAppSetDao.configRequest("URL_GET_APPSET", baseParam,
                AppSetResult.class);
        try {
            getAppSetDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * 获取竞价基本配置
     */
    public void getBidInitSet() {
        // Follows the same pattern as getAppSet: the network result is saved under json_bidset and
        // restored from there on failure.
        BaseParam baseParam = new BaseParam();
        baseParam.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));

        if (getBidInitDao == null) {
            getBidInitDao = new BaseDao();
            CacheConfig cacheConfig=new CacheConfig();
            cacheConfig.setPath(AppData.cacheFilePath);
            cacheConfig.setFileName("bid.af");
            getBidInitDao.setCacheConfig(cacheConfig);
            getBidInitDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    if (resultData != null) {
                        BidInitSetResult bidInitSetResult = (BidInitSetResult) resultData;
                        StaticConstant.bidInitSetResult = bidInitSetResult;

                        String json_bidset = UtilGsonTransform.toJson(bidInitSetResult);
                        SharedPreferencesUtils.saveString(AiFaApplication
                                .getInstance().getApplicationContext(),
                                "json_bidset", json_bidset);
                    }
                }

                @Override
                public void onFailure(Object error) {
                    String json_bidset = SharedPreferencesUtils.getString(
                            AiFaApplication.getInstance()
                                    .getApplicationContext(),
                            "json_bidset", "");
                    // An empty or missing saved string leaves bidInitSetResult as it was.
                    if (!StrUtil.isEmpty(json_bidset)) {
                        BidInitSetResult bidset = (BidInitSetResult) UtilGsonTransform
                                .fromJson2Object(json_bidset,
                                        BidInitSetResult.class);
                        StaticConstant.bidInitSetResult = bidset;
                    }
                }

                @Override
                public void onStart() {

                }
            });
        }
        getBidInitDao.configRequest("URL_BID_INIT_SET", baseParam,
                BidInitSetResult.class);
        try {
            getBidInitDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    
    /**
     * 发送聊天消息
     * 
     * @param bid_id
     * @param content
     * @param competitive_bid_id
     * @param reply_user_id
     */
    public void sendBidChatMessage(int bid_id, String content,
            int competitive_bid_id, int reply_user_id) {
        // Like sendChatMessage, relies on the cached baseInfo field and reports nothing back to
        // the caller.
        BidMessageParam bidMessageParam=new BidMessageParam();
        
        bidMessageParam.setBid_id(bid_id);
        bidMessageParam.setCompetitive_bid_id(competitive_bid_id);
        bidMessageParam.setReply_user_id(reply_user_id);
        bidMessageParam.setContent(content);
        bidMessageParam.setBaseInfo(baseInfo);

        if (sendBidChatMessageDao == null) {
            sendBidChatMessageDao = new BaseDao();
            sendBidChatMessageDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    if (resultData != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onFailure(Object error) {
                    System.err.println("");
                }

                @Override
                public void onStart() {
                }
            });
        }

        sendBidChatMessageDao.configRequest("URL_INSERT_BID_MESSAGE",
                bidMessageParam, BaseResult.class);
        try {
            sendBidChatMessageDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    
    /**
     * 更新用户提醒消息，完成后刷新提醒
     * 
     * @param consult_id
     * @param type
     */
    public void sendUpdateRemind(int consult_id, int type) {
        // consult_id is sent as the generic object id, with type set alongside it.
        UpdateRemindParam updateRemindParam=new UpdateRemindParam();
        
        updateRemindParam.setType(type);
        updateRemindParam.setObject_id(consult_id);
        updateRemindParam.setBaseInfo(baseInfo);

        if (sendUpdateRemindDao == null) {
            sendUpdateRemindDao = new BaseDao();
            sendUpdateRemindDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult resultData) {
                    // Refreshes the reminders on every success, even when resultData is null;
                    // failures do not trigger a refresh.
                    StaticConstant.getInstance().updateUserRemind();
                    if (resultData != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onFailure(Object error) {
                    System.err.println("");
                }

                @Override
                public void onStart() {

                }
            });
        }
        sendUpdateRemindDao.configRequest("URL_UPDATE_USER_REMIND",
                updateRemindParam, BaseResult.class);
        try {
            sendUpdateRemindDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }

    }

    public void ensureZixun(int order_info, int prepaid_log_id,
            final InterfaceCallBack callBack) {
        // Wraps the order info and prepaid log id for the affirm-prepaid endpoint, again with the
        // cached baseInfo field.
        AffirmPrepaidParam prepaidParam=new AffirmPrepaidParam();
        
        prepaidParam.setOrder_info(order_info);
        prepaidParam.setPrepaid_log_id(prepaid_log_id);
        prepaidParam.setBaseInfo(baseInfo);

        if (ensureZixunDao == null) {
            ensureZixunDao = new BaseDao();
        }
        // Unlike most DAOs here, the listener is replaced on every call, so results go to the
        // callBack of the most recent call; an earlier call's outcome arriving later also reaches
        // that newest callBack.
        ensureZixunDao.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult resultData) {
                if (resultData != null) {
                    // A null success result reaches no callback. Failure passes the raw error
                    // object to the same callBack method, so the receiver must tell a BaseResult
                    // from an error by type.
                    callBack.callBack(resultData);
                }
            }

            @Override
            public void onFailure(Object error) {
                callBack.callBack(error);
            }

            @Override
            public void onStart() {

            }
        });
        ensureZixunDao.configRequest("URL_USER_AFFIRM_PREPAID",
                prepaidParam, BaseResult.class);
        try {
            ensureZixunDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    public void getConsultVO(int consult_id, final InterfaceCallBack callBack) {
        ConsultInfoParam consultInfoParam = new ConsultInfoParam();
        consultInfoParam.setConsult_id(consult_id);
        // Uses the cached baseInfo field, so getBaseInfo must have run at least once for it to be
        // set.
        consultInfoParam.setBaseInfo(baseInfo);
        if (consultVODao == null) {
            consultVODao = new BaseDao();
        }
        // Replaced on every call like ensureZixun, routing results to consultVO; the response is
        // parsed as ConsultInfoResult, and failures hand over the raw error object.
        consultVODao.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult resultData) {
                if (resultData != null) {
                    callBack.consultVO(resultData);
                }
            }

            @Override
            public void onFailure(Object error) {
                callBack.consultVO(error);
            }

            @Override
            public void onStart() {

            }
        });
        consultVODao.configRequest("URL_CONSULT_INFO",
                consultInfoParam, ConsultInfoResult.class);
        try {
            consultVODao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    
    public void notifyHasUnreadMessage() {
            // Sends the broadcast action home.update.message through the application context with
            // no extras; receivers for that action only learn that unread messages exist.
            Intent intent = new Intent();
            intent.setAction("home.update.message");
            AiFaApplication.getInstance().getApplicationContext()
                    .sendBroadcast(intent);
    }

    /**
     * 更新用户提示信息
     */
    public void updateUserRemind() {
        // Builds the same parameter as updateUserInfo, but sets the push token only when it is
        // non-null.
        UserInfoParam userInfoParam = new UserInfoParam();
        if (getLocationPoint() != null) {
            userInfoParam.setLatitude(getLocationPoint().getLatitude());
            userInfoParam.setLongitude(getLocationPoint().getLongitude());
        }
        if (AppData.UMENG_TOKEN != null) {
            userInfoParam.setPush_token(AppData.UMENG_TOKEN);
        }
        userInfoParam.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        // The DAO is read and written through getInstance(), so it lives on the singleton
        // whichever instance this is called on.
        if (getInstance().getRemindDao == null) {
            getInstance().getRemindDao = new BaseDao();
            getInstance().getRemindDao
                    .onRequestResult(new IResponseListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(Object error) {
                        }

                        @Override
                        public void onSuccess(BaseResult resultData) {
                            if (resultData != null) {
                                // Successful results go to UtilGlobalData.handleRemindData;
                                // failures and null results are ignored.
                                UtilGlobalData.getInstance().handleRemindData(
                                        (RemindResult) resultData);
                            }
                        }
                    });
        }
        getInstance().getRemindDao.configRequest("URL_GET_USER_REMIND",
                userInfoParam, RemindResult.class);
        try {
            getInstance().getRemindDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    
    /**
     * 修改信件消息未读为已读
     * 
     * @param message_id
     *            消息ID
     * @param message_type
     *            消息类型
     */
    public void updateMessagePoint(int message_id, int message_type) {
        UpdateMessageParam updateMessageParam=new UpdateMessageParam();
        
        updateMessageParam.setMessage_id(message_id);
        updateMessageParam.setMessage_type(message_type);
        // Unlike the chat senders, builds BaseInfo through getBaseInfo, so the user id sent is
        // current.
        updateMessageParam.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (getInstance().sendMessageCenterDao == null) {
            getInstance().sendMessageCenterDao = new BaseDao();
            getInstance().sendMessageCenterDao
                    .onRequestResult(new IResponseListener() {

                        @Override
                        public void onSuccess(BaseResult resultData) {
                        }

                        @Override
                        public void onFailure(Object error) {
                            System.out.println();
                        }
                        @Override
                        public void onStart() {
                        }
                    });
        }
        // The response is parsed as RemindResult, but the success listener does nothing with it.
        getInstance().sendMessageCenterDao.configRequest(
                "URL_UPDATE_MESSAGE",
                updateMessageParam, RemindResult.class);
        try {
            getInstance().sendMessageCenterDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }
    

    /**
     * Maps an endpoint title to its path; getUrl builds it and replaces it wholesale, never
     * updating entries in place.
     */
    public static Map<String, String> UrlMap;

    public static String getUrl(String action) {
        // Rebuilds the map when it is missing or AppData.URL_HASGET is false, setting the flag
        // first so later calls reuse the map. postData returns its JSON directly, so the calling
        // thread waits for the network.
        if (UrlMap == null || !AppData.URL_HASGET) {
            AppData.URL_HASGET = true;
            BaseParam paramBase = new BaseParam();
            paramBase.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
                    .getApplicationContext()));
            String json = null;

            // When offline the network is skipped and json stays null for the fallback steps
            // below.
            if (isConnection()) {
                json = UtilHttp.postData(AppData.URL_MAP_WEB,
                        paramBase);
                // The raw address JSON is printed only when AppData.RELEASE is false.
                if (!StrUtil.isEmpty(json) && !AppData.RELEASE) {
                    System.out.println("**********" + json);
                }
            }
            // 网络结果无效时依次回退到本地缓存和内置默认地址
            ApiAddressResult apiAddressResult;
            try {
                apiAddressResult = (ApiAddressResult) UtilGsonTransform
                        .fromJson(json, ApiAddressResult.class);
                // Only a response whose status code equals success is written to AppData.filePath
                // as getApiAddress, so a bad answer never overwrites a good saved list.
                if (apiAddressResult != null
                        && "success".equals(apiAddressResult.getStatusCode())) {
                    UtilFileManage.writeSDData(AppData.filePath, "getApiAddress", json);
                } else {
                    // Falls back to the saved list; its content is not rewritten, as it already
                    // came from a successful response.
                    json = UtilFileManage.readSDData(AppData.filePath,
                            "getApiAddress");
                    apiAddressResult = (ApiAddressResult) UtilGsonTransform
                            .fromJson(json, ApiAddressResult.class);
                    if (apiAddressResult != null
                            && "success".equals(apiAddressResult.getStatusCode())) {

                    } else {
                        // Last resort: the built-in default address JSON.
                        json = AppData.URL_MAP_DEF;
                        apiAddressResult = (ApiAddressResult) UtilGsonTransform
                                .fromJson(json, ApiAddressResult.class);
                    }
                }
            } catch (Exception e) {
                // Any exception in parsing or file access jumps straight to the default, skipping
                // the saved file.
                json = AppData.URL_MAP_DEF;
                apiAddressResult = (ApiAddressResult) UtilGsonTransform
                        .fromJson(json, ApiAddressResult.class);
            }
            Map<String, String> map = new HashMap<String, String>();
            // The map is filled from the parsed list; a later entry with the same title overwrites
            // an earlier one.
            for (ApiAddressVO vo : apiAddressResult.getApiAddressList()) {
                map.put(vo.getTitle(), vo.getPath());
            }
            UrlMap = map;
        }
        // Returns null for an action with no entry in the map.
        return UrlMap.get(action);
    }

    public static boolean isConnection() {

        // True only when an active network exists and reports itself available. If the lookup
        // throws an Exception, a connection is assumed so getUrl still tries the network; any
        // other Throwable counts as offline.
        boolean connection = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) AiFaApplication
                    .getInstance().getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                connection = true;
            }
        } catch (Exception e) {
            connection = true;
        } catch (Throwable e) {
            connection = false;
        }
        return connection;
    }
    
    /**
     * 聊天工具登录
     */
    public static void loginIM() {
        // Needs a stored user result with user info, as both are dereferenced without checks. Only
        // a positive user id with both IM name and phone leads to a login.
        int userId= getInstance().userInfoResult.getUserInfo().getUser_id();
        if (userId > 0) {
            final String phone = getInstance().userInfoResult.getUserInfo()
                    .getPhone();
            String im_username = getInstance().userInfoResult.getUserInfo().getIm_username();
            if (im_username!= null && phone != null) {
                // Ends any existing chat session first, so switching users starts from a clean
                // session.
                getInstance().logoutIM();
                // The phone number serves as the chat password. On success the app stores a user
                // name made of a fixed prefix plus the phone and the phone as password, then loads
                // groups and conversations; progress and errors are only printed.
                EMChatManager.getInstance().login(im_username, phone,
                        new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                AiFaApplication.getInstance().setUserName(
                                        "aifa" + phone);
                                AiFaApplication.getInstance().setPassword(
                                        phone);
                                EMGroupManager.getInstance()
                                        .loadAllGroups();
                                EMChatManager.getInstance()
                                        .loadAllConversations();
                            }

                            @Override
                            public void onProgress(int arg0, String arg1) {
                                System.err.println(arg1);
                            }

                            @Override
                            public void onError(int arg0, String arg1) {
                                System.err.println(arg1);
                            }
                        });
            }
        }
    }
    
    
    public static String getDateWeek(String date) { // 日期后附加星期
        String week = "";
        String s ="";
        try {
            // The first ten characters are parsed as yyyy-MM-dd, and the weekday name is formatted
            // in the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date timeEnd = dateFormat.parse(date);
            SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
            week = dateFm.format(timeEnd);
            // Inserts the weekday in parentheses after the first ten characters: an input shaped
            // yyyy-MM-dd HH:mm becomes yyyy-MM-dd(weekday) HH:mm, and an input of exactly ten
            // characters gets the weekday appended at the end.
            s = date.substring(0, 10) + "("+week+")" + date.substring(10);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns an empty string when the date cannot be parsed, since s is only set after a
        // successful parse.
        return s;
    }
    
    
}

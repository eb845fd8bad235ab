/*
 * Declares the Retrofit endpoint contract for the app's backend. It covers login and session
 * calls, traffic packages and recharge orders, weather and sea forecasts, news and system
 * messages, and instant-messaging friends, groups and service accounts, plus file uploads and two
 * local gateway portal calls. Retrofit builds the implementation at runtime and turns each method
 * into one HTTP request. Relative paths resolve against the base URL given to the Retrofit
 * builder, while the few absolute URLs replace it. Most results are wrapped as Response of
 * BeanWapper or BeanListWapper, and the interface keeps no state, so calls have no required order
 * at this level.
 */
package com.bradatra.model.http.service;

import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ExperienceInfo;
import com.bradatra.entites.FlowBillDetails;
import com.bradatra.entites.FlowComboBean;
import com.bradatra.entites.FlowStatistics;
import com.bradatra.entites.FriendHome;
import com.bradatra.entites.FriendList;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.GroupInfoWapper;
import com.bradatra.entites.GroupMemberWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.HotNewsInfo;
import com.bradatra.entites.HotNewsWapper;
import com.bradatra.entites.ImageInfo;
import com.bradatra.entites.MessageInfoList;
import com.bradatra.entites.NewFriendWapper;
import com.bradatra.entites.NewsDetails;
import com.bradatra.entites.NewsWapper;
import com.bradatra.entites.OrderInfo;
import com.bradatra.entites.PayResultInfo;
import com.bradatra.entites.PublicServiceContentWapper;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.entites.PublicServiceInfoWapper;
import com.bradatra.entites.RechargeRecordList;
import com.bradatra.entites.ResWeaherAreaInfo;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.entites.RongToken;
import com.bradatra.entites.SeaAliasInfo;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.entites.ShellInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.UserAuthStatus;
import com.bradatra.entites.UserComboInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.entites.Void;
import com.bradatra.entites.VoipInfo;
import com.bradatra.entites.WeatherDetailsInfo;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.im.db.Friend;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.rennolix.library.http.entities.GlobalData;
import com.rennolix.library.http.entities.Response;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    //*****************************************************************************************************************通用接口


    /**
     * 用户登录
     *
     * @param clientIp
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("user/doLoginV1")
    Observable<Response<BeanWapper<UserInfo>>> login(@Field("clientIp") String clientIp,
                                                                   @Field("account") String mobile,
                                                                   @Field("password") String password);

    /**
     * 定向登录
     *
     * @param clientip 客户端登录ip
     * @param mobile   客户手机号码
     * @param password 客户注册密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/doLoginV1")
    Observable<Response<BeanWapper<UserInfo>>> login(@Field("clientIp") String clientip,
                                                                   @Field("account") String mobile,
                                                                   @Field("password") String password,
                                                                   @Field("code")String code);

    /**
     * 用户注销
     *
     * @return
     */
    @GET("user/doLogoutV1")
    Observable<Response<BeanWapper<Void>>> logout();

    /**
     * 绕过拦截器注销
     */
    @GET("http://203.0.113.3//api/user/doLogoutV1")
    @Headers({"Host:routerapi.example:18000"})
    Observable<Response<BeanWapper<Void>>> logoutByWhite();

    /**
     * 自动登录不刷新token
     *
     * @return
     */
    @GET("user/autoLoginV1")
    Observable<Response<Void>> autoLogin(@Query("clientIp") String clientIp, @Query("equipment") String equipment);

    /**
     * 获取上次充值所有平台体验时长
     *
     * @return
     */
    @GET("user/getLastRechargeFlowRecordV1")
    Observable<Response<BeanWapper<PayResultInfo>>> getLastRechargeFlowRecord(@Query("dealType") int dealType);

    /**
     * 忘记密码or修改密码
     *
     * @param action
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("user/setUserPasswordV1")
    Observable<Response<BeanWapper<Void>>> updateUserPwd(@Field("action") String action,
                                                                                @Field("phone") String phone,
                                                                                @Field("realname") String realname,
                                                                                @Field("personid") String personid,
                                                                                @Field("password") String password);
    /**
     * 实名忘记密码or修改密码
     *
     * @param action
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("user/setUserPasswordV1")
    Observable<Response<BeanWapper<Void>>> findUserPwd(@Field("action") String action,
                                                                                @Field("phone") String phone,
                                                                                @Field("code") String code,
                                                                                @Field("password") String password);

    /**
     * 发送短信验证码
     *
     * @param type  1 注册
     *                   2 找回密码
     *              5 修改手机号
     *              6 忘记密码
     *              7 设置密码
     *              8 实名制手机修改
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("foundation/doSendSmsV1")
    Observable<Response<Void>> sendSmsOfdCaptcha(@Field("type") String type,
                                                 @Field("phone") String phone);

    /**
     * 上传手机日志
     *
     * @param errorLogs
     * @return
     */
    @FormUrlEncoded
    @POST("foundation/setAndroidLogV1")
    Observable<Response<Void>> setAndroidLogV1(@Field("errorLogs") String errorLogs);

    /**
     * 空包流量使用返回
     *
     * @return
     */
    @Deprecated
    @GET("user/getPayFlowV1")
    Observable<Response<BeanWapper<PayResultInfo>>> getPayFlow();

    /**
     * 空包流量使用返回
     *
     * @param electricalAccount 手机号码 如果是e人信需要传入该字段
     * @return
     */
    @Deprecated
    @GET("user/getPayFlowV1")
    Observable<Response<BeanWapper<PayResultInfo>>> getPayFlow(@Query("account") String electricalAccount);

    /**
     * 获取空包流量包列表
     *
     * @return
     */
    @GET("user/getFlowComboListV1")
    Observable<Response<BeanWapper<FlowComboBean>>> getFlowPackageList();

    /**
     * 获取语音包列表
     * @return
     */
    @GET("user/getVoipComboListV1")
    Observable<Response<BeanListWapper<FlowPackageEntity>>> getVoipComboListV1();

    /**
     * 提交支付宝订单
     *
     * @param phone
     * @param comboId
     * @return
     */
    @GET("user/setRechargeFlowWithAlipayV1")
    Observable<Response<BeanWapper<OrderInfo>>> submitOrderByAli(@Query("phone") String phone,
                                                                 @Query("comboId") String comboId);

    /**
     * 提交支付宝语音订单
     *
     * @param phone
     * @param comboId
     * @return
     */
    @FormUrlEncoded
    @POST("user/setRechargeAnnualWithAliPayV1")
    Observable<Response<BeanWapper<OrderInfo>>> submitVoipOrderByAli(@Field("phone") String phone,
                                                                 @Field("comboId") String comboId,
                                                                     @Field("voipType")String voipType);

    /**
     * 天气接口
     *
     * @param index 默认第一个的选项，不传0 ，查询7天数据传3
     * @return
     */
    @GET("foundation/getWeatherForecastV1")
    Observable<Response<BeanWapper<WeatherInfo>>> getWeather(@Query("isPrev") int index);

    /**
     * Reads the traffic bill details through the V2 path with four query parameters. A null phone
     * or endTime is dropped from the URL, while monthEnd and isExistMonth are ints and so always
     * appear. For example, phone "p", endTime "e", monthEnd 1 and isExistMonth 0 build
     * user/getInternetDetailsListV2?phone=p&endTime=e&monthEnd=1&isExistMonth=0. The body is
     * parsed into FlowBillDetails.
     */
    @GET("user/getInternetDetailsListV2")
    Observable<Response<BeanWapper<FlowBillDetails>>> getInterentDetailsList(@Query("phone") String phone,
                                                                             @Query("endTime") String endTime,
                                                                             @Query("monthEnd") int monthEnd,
                                                                             @Query("isExistMonth") int isExistMonth);

    /**
     * 获取流量曲线数据列表
     */
    @GET("user/getUserFlowTotalV1")
    Observable<Response<BeanListWapper<FlowStatistics>>> getFlowStatictidsList();

    /**
     * 获取u彩棒流量使用
     *
     * @return
     */
    @GET("user/getFlowComboUseV1")
    Observable<Response<BeanWapper<UserComboInfo>>> getFlowComboUse();

    /**
     * 获取余额流量
     *
     * @return
     */
    @GET("user/getFlowInfoV1")
    Observable<Response<BeanWapper<GlobalData>>> getFlowInfo();

    /**
     * 清理后台
     *
     * @return
     */
    @GET("foundation/setZipproxyV1")
    Observable<Response<Void>> zipProxy();

    /**
     * 是否实名
     *
     * @param userId
     * @return
     */
    @GET("user/getRealnameAuthStatusV1")
    Observable<Response<BeanWapper<UserAuthStatus>>> getRealnameAuthStaus(@Query("userid") String userId);

    /**
     * @param lastId
     * @return
     */
    @GET("user/getUserExpInfoV1")
    Observable<Response<BeanWapper<ExperienceInfo>>> getUserExperienceInfo(@Query("userid") String userid, @Query("lastId") int lastId);

    /**
     * u点明细
     *
     * @param lastId
     * @return
     */
    @GET("user/getUserShellInfoV1")
    Observable<Response<BeanWapper<ShellInfo>>> getUserShellInfo(@Query("userid") String userId, @Query("lastId") int lastId);

    /**
     * 充值详情
     *
     * @param readFlag
     * @param lastId
     * @return
     */
    @GET("user/getOrderLogListV2")
    Observable<Response<BeanWapper<RechargeRecordList>>> getAccountLogList(@Query("readFlag") String readFlag, @Query("lastId") int lastId,@Query("traffic") int traffic);

    /**
     * 移动会员等级
     *
     * @param userId
     * @return
     */
    @GET("user/getUserLevelV1")
    Observable<Response<BeanWapper<UserLevelInfo>>> getUserLevelV1(@Query("userid") String userId);

    /**
     * 用户提交反馈信息
     *
     * @param type
     * @param context
     * @return
     */
    @FormUrlEncoded
    @POST("user/setFeedbackV1")
    Observable<Response<BeanWapper<Void>>> feedback(@Field("contentType") int type,
                                                                          @Field("contents") String context);

    /**
     * 用户设置个人信息
     *
     * @param nickname
     * @param avtor
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("user/setPersonalDataV1")
    Observable<Response<BeanWapper<Void>>> updatePersonal(@Field("nickname") String nickname,
                                                                            @Field("avatar") String avtor,
                                                                            @Field("signature") String signature);

    /**
     * Posts to the same setPersonalDataV1 endpoint as updatePersonal, but the form body holds only
     * the signature field. Nickname and avatar are not part of this request at all, rather than
     * being sent empty. A null signature is dropped, which leaves an empty form body.
     */
    @FormUrlEncoded
    @POST("user/setPersonalDataV1")
    Observable<Response<BeanWapper<Void>>> updatePersonalSignature(@Field("signature") String signature);

    /**
     * Sends only the gender field to setPersonalDataV1. Gender is a String here, so the caller
     * chooses its encoding, and no other profile fields are included.
     */
    @FormUrlEncoded
    @POST("user/setPersonalDataV1")
    Observable<Response<BeanWapper<Void>>> updatePersonalGender(@Field("gender") String gender);

    /**
     * Sends only the nickname field to setPersonalDataV1. Its form key matches the nickname field
     * that updatePersonal sends along with the avatar and signature.
     */
    @FormUrlEncoded
    @POST("user/setPersonalDataV1")
    Observable<Response<BeanWapper<Void>>> updatePersonalNickName(@Field("nickname") String nickname);

    /**
     * Sends only the avatar form field to setPersonalDataV1, using the same key that
     * updatePersonal uses for its avtor argument. The value is passed through as a plain string.
     * No file is uploaded here; file uploads go through the multipart methods further down.
     */
    @FormUrlEncoded
    @POST("user/setPersonalDataV1")
    Observable<Response<BeanWapper<Void>>> updatePersonalAvatar(@Field("avatar") String avtor);

    //*****************************************************************************************************************进度条模式接口相关

    /**
     * 切换进度条模式
     */
    @FormUrlEncoded
    @POST("user/setTrafficPatternsV1")
    Observable<Response<Void>> setTrafficPatterns(@Field("userid") String userId,
                                                  @Field("patterns") String patterns,
                                                  @Field("allowExternalUpdates") int allowExternalUpdates);

    /**
     * 获取首页数据
     *
     * @param time
     * @return
     */
    @GET("recommend/getAppHomeV1")
    Observable<Response<BeanWapper<HomeData>>> getHomeData(@Query("flag_time") String time);

    //*****************************************************************************************************************公告通知

    /**
     * 获取资讯大全
     *
     * @param lastMaxId
     * @param pageCount
     * @return
     */
    @GET("information/homeV1?action=history")
    Observable<Response<BeanWapper<NewsWapper>>> historyNewsLists(@Query("minid") int lastMaxId, @Query("flag") int flag,
                                                                                      @Query("pageCount") int pageCount);

    /**
     * Fetches newer news items, the counterpart of historyNewsLists. The action=new part is fixed
     * in the path, and Retrofit appends the query parameters after it. For example, lastMaxId 120
     * and pageCount 20 give information/homeV1?action=new&maxid=120&pageCount=20. Unlike the
     * history call it takes no flag parameter. It uses the same URL as hothNewsLists, but the
     * reply is parsed as NewsWapper instead of HotNewsWapper.
     */
    @GET("information/homeV1?action=new")
    Observable<Response<BeanWapper<NewsWapper>>> refreshNewsLists(@Query("maxid") int lastMaxId,
                                                                                      @Query("pageCount") int pageCount);

    /**
     * 获取资讯大全
     *
     * @param maxId
     * @param pageCount
     * @return
     */
    @GET("information/homeV1?action=new")
    Observable<Response<BeanWapper<HotNewsWapper>>> hothNewsLists(@Query("maxid") int maxId,
                                                                                          @Query("pageCount") int pageCount);

    /**
     * 资讯点赞
     *
     * @param newId
     * @return
     */
    @FormUrlEncoded
    @POST("information/doLikeV1")
    Observable<Response<BeanWapper<Void>>> doNewsLike(@Field("id") int newId);

    /**
     * Loads one news item by the same integer id that doNewsLike posts as its id field. The id is
     * always sent, since it is a primitive int.
     */
    @GET("information/detailsV1")
    Observable<Response<BeanWapper<NewsDetails>>> getNewsDetails(@Query("id") int newId);

    /**
     * Returns the same NewsDetails type as getNewsDetails but comes from the praise-info endpoint.
     * Callers can therefore read its result with the same model class.
     */
    @GET("information/getPraiseInfoV1")
    Observable<Response<BeanWapper<NewsDetails>>> getPraiseInfo(@Query("id") int newId);

    /**
     * Takes no parameters. The reply is parsed as HotNewsInfo, the same model family as the hot
     * news list.
     */
    @GET("information/getSignV1")
    Observable<Response<BeanWapper<HotNewsInfo>>> getHomeTopSignInfo();


    /**
     * Pages back through older system messages, mirroring historyNewsLists: minid, flag and
     * pageCount are appended after the fixed action=history. For example, 50, 1 and 20 produce
     * foundation/getSystemMessageV1?action=history&minid=50&flag=1&pageCount=20.
     */
    @GET("foundation/getSystemMessageV1?action=history")
    Observable<Response<BeanWapper<MessageInfoList>>> historySystemMessage(@Query("minid") int lastMaxId, @Query("flag") int flag,
                                                                           @Query("pageCount") int pageCount);

    /**
     * Fetches system messages newer than maxId. The action=new parameter is fixed in the path, and
     * no flag is sent, unlike the history variant.
     */
    @GET("foundation/getSystemMessageV1?action=new")
    Observable<Response<BeanWapper<MessageInfoList>>> refreshSystemMessage(@Query("maxid") int maxId,
                                                                           @Query("pageCount") int pageCount);

    /**
     * 首页天气信息
     *
     * @return
     */
    @GET("weather/getInfoV1")
    Observable<Response<BeanWapper<HomeWeatherInfo>>> getHomeWeatherInfo();

    /**
     * Takes no parameters. The typhoon data is parsed into a single TyphoonInfo inside the usual
     * BeanWapper.
     */
    @GET("weather/getTyphoonInfoV1")
    Observable<Response<BeanWapper<TyphoonInfo>>> getTyphoonInfo();

    /**
     * The action=YC query is fixed in the path and is sent even when name is null. A null name is
     * simply dropped, which leaves only the action parameter. For example, name "X" builds
     * weather/getSevenDaysV1?action=YC&name=X.
     */
    @GET("weather/getSevenDaysV1?action=YC")
    Observable<Response<BeanWapper<SevenDaysWeather>>> getSevenDaysWeather(@Query("name") String name);

    /**
     * Returns a BeanListWapper, a list of sea area aliases, rather than a single object. The int
     * type is always sent. The aliases it returns are the kind of alias string that the two sea
     * detail calls below take.
     */
    @GET("foundation/GetNmcSeaAsListV1")
    Observable<Response<BeanListWapper<SeaAliasInfo>>> getNmcSeaAsList(@Query("type") int type);

    /**
     * Coastal sea forecast for one alias and date, both sent as query strings in the form the
     * caller supplies. The offshore call below takes the same parameters, and both parse into
     * SeaDetailInfo, so callers handle a single result type.
     */
    @GET("foundation/getNmcYanAnWeatherV1")
    Observable<Response<BeanWapper<SeaDetailInfo>>> getCoastwiseWeatherDetails(@Query("alias") String alias, @Query("date") String date);

    /**
     * Offshore counterpart of getCoastwiseWeatherDetails: same alias and date queries and the same
     * SeaDetailInfo result, but a different endpoint.
     */
    @GET("foundation/getNmcJinHaiWeatherV1")
    Observable<Response<BeanWapper<SeaDetailInfo>>> getOffshoreWeatherDetails(@Query("alias") String alias, @Query("date") String date);



    /**
     * 获取节省流量信息
     * @param userId
     * @return
     */
    @GET("user/getSaveFlowInfoV1")
    Observable<Response<BeanWapper<YesterdayFlow>>> getYesterdayFlow(@Query("userid") int  userId);



    //*****************************************************************************************************************Oauth接口

    /**
     * 申请语音
     *
     * @return
     */
    @GET("user/ApplyVoipV1")
    Observable<Response<BeanWapper<Void>>> applyVoip();

    /**
     * Takes no parameters. The reply is parsed as RongToken inside BeanWapper, which is where the
     * messaging token returned by the backend is read.
     */
    @GET("im/getTokenV1")
    Observable<Response<BeanWapper<RongToken>>> getRongToken();

    /**
     * 推送设置标识
     *
     * @return
     */
    @FormUrlEncoded
    @POST("foundation/setMobilePushTokenV1")
    Observable<Response<BeanWapper<Void>>> pushToken(@Field("type") String type, @Field("token") String token);

    /**
     * 应用启动
     *
     * @param startTime     本次启动时间（时间戳）
     * @param trafficPatten 进度条模式
     * @return
     */
    @GET("foundation/doStartupV1")
    Observable<Response<BeanWapper<AppConfigInfo>>> doStartup(@Query("patterns") String trafficPatten, @Query("startTime") long startTime);

    /**
     * The absolute URL replaces the configured base URL, and the static Host header replaces the
     * host that would come from that URL. Unlike doStartup, the patterns value is fixed to start
     * in the path, and only startTime is added, as a long. For example, startTime 1000 appends
     * &startTime=1000 after patterns=start.
     */
    @GET("http://203.0.113.3/api/foundation/doStartupV1?patterns=start")
    @Headers({"Host:routerapi.example:18000"})
    Observable<Response<BeanWapper<AppConfigInfo>>> doStartupByWhiteList(@Query("startTime") long startTime);

    /**
     * Uses an absolute URL, so the base URL is not used. The time parameter is an int and is
     * always sent. The startTime query here is a String, while doStartup takes a long, so a null
     * value is simply omitted.
     */
    @GET("http://api.example:18000/api/test/tV1")
    Observable<Response<BeanWapper<Void>>> getTest(@Query("time") int time,@Query("startTime") String t);

    /**
     * Absolute URL with no parameters. Whatever body comes back is parsed as Response of
     * BeanWapper<Void>, so it has to fit that wrapper shape to deserialize.
     */
    @GET("http://share.example/a.php")
    Observable<Response<BeanWapper<Void>>> getTest1();

    /**
     * Posts a log as the form fields type and errorLog. It is separate from setAndroidLogV1, which
     * posts a single errorLogs field to a different path.
     */
    @FormUrlEncoded
    @POST("foundation/setMobileLogV1")
    Observable<Response<BeanWapper<Void>>> setMobileLogV1(@Field("type") String type, @Field("errorLog") String errorLog);

    /**
     * Calls a gateway portal at a host the caller supplies, so the base URL plays no part. The
     * geteway value fills the host slot of the URL, and op=0 is fixed before acc and pass-md5 are
     * appended. The password string is sent as given, with no hashing in this method. The
     * Observable emits Void rather than the Response wrapper used elsewhere, so no backend
     * envelope is expected.
     */
    @GET("http://{geteway}/portal.php?op=0")
    Observable<Void> loginMoedem(@Path("geteway") String geteway, @Query("acc") String name,
                                 @Query("pass-md5") String password);

    /**
     * Logout counterpart of loginMoedem with op=1 fixed. Its only argument, named name, is
     * substituted as the gateway host, and no credentials are sent.
     */
    @GET("http://{geteway}/portal.php?op=1")
    Observable<Void> logoutMoedem(@Path("geteway") String name);

    //*****************************************************************************************************************移动聊天模块接口

    /**
     * 搜索好友
     *
     * @param phone
     * @return
     */
    @GET("im/searchUserByPhoneV1")
    Observable<Response<BeanWapper<Friend>>> searchFriendByPhone(@Query("phone") String phone);


    /**
     * 添加申请好友
     *
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("im/applyForFriendV1")
    Observable<Response<BeanWapper<Void>>> newFriend(@Field("fromid") String userid,
                                                                       @Field("message") String message,
                                                                       @Field("note") String note);

    /**
     * 获取好友主页
     *
     * @param userid
     * @return
     */
    @GET("im/getFriendsHomeV1")
    Observable<Response<BeanWapper<FriendHome>>> getFriendsHome(@Query("fromid") String userid);

    /**
     * 同意添加好友
     *
     * @param userid
     * @return
     */
    @GET("im/agreeAddFriendsV1")
    Observable<Response<BeanWapper<Void>>> agreeAddFriends(@Query("fromid") String userid);


    /**
     * 好友设置
     *
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("im/setFriendsInfoV1")
    Observable<Response<BeanWapper<Void>>> setFriendsInfoV1(@Field("fromid") int userid,
                                                                              @Field("note") String note);
    /**
     * 删除好友
     *
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("im/unfriendV1")
    Observable<Response<BeanWapper<Void>>> unfriend(@Field("fromid") String userid);


    /**
     * 未处理好友
     *
     * @param lastId
     * @return
     */
    @GET("im/getPendingRequestV1")
    Observable<Response<BeanWapper<NewFriendWapper>>> getPendingRequestV1(@Query("lastId") int lastId);

    /**
     * 好友列表
     *
     * @return
     */
    @GET("im/getFriendsListV1")
    Observable<Response<BeanWapper<FriendList>>> getFriendsList();

    /**
     * 上传视频会话日志
     *
     * @return
     */
    @FormUrlEncoded
    @POST("im/setVideoSessionV1")
    Observable<Response<Void>> setVideoSession(@Field("logList") String logList);

    //**************** 公众号相关接口*****************/

    @GET("im/getServiceAccountV1")
    Observable<Response<BeanWapper<PublicServiceInfoWapper>>> getPublicServiceAccount();


    /**
     * Loads one service account's home page by its sid. The same sid is passed to the broadcast
     * list calls that follow.
     */
    @GET("im/getServiceAccountHomeV1")
    Observable<Response<BeanWapper<PublicServiceInfo>>> getServiceAccountHome(@Query("sid") String sid);

    /**
     * 获取历史公众号消息
     * @param minid
     * @return
     */
    @GET("im/getServiceBroadcastV1?action=history")
    Observable<Response<BeanWapper<PublicServiceContentWapper>>> getPublicServiceHistoryList(@Query("minid") String minid,
                                                                                             @Query("flag") int flag,
                                                                                             @Query("sid") String sid,
                                                                                             @Query("pageCount") int pageCount);
    /**
     * 获取新公众号消息
     * @param maxid
     * @return
     */
    @GET("im/getServiceBroadcastV1?action=new")
    Observable<Response<BeanWapper<PublicServiceContentWapper>>> getPublicServiceNewList(@Query("maxid") String maxid,
                                                                                          @Query("sid") String sid,
                                                                                          @Query("pageCount") int pageCount);
    /**
     * Fetches one service account message by msgId. The reply is parsed as
     * PublicServiceContentV520 from the messaging entities package, not as the
     * PublicServiceContentWapper returned by the broadcast list calls.
     */
    @GET("im/getMsgByAndroidV1")
    Observable<Response<BeanWapper<PublicServiceContentV520>>> getPublicServiceMsg(@Query("msgId") String msgId);




    /**
     * 创建分组
     *
     * @param userId
     * @param groupName
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @POST("im/setGroupV1")
    Observable<Response<BeanWapper<GroupInfo>>> createGroup(@Field("userid") String userId,
                                                                              @Field("name") String groupName,
                                                                              @Field("avatar") String avatar);


    /**
     * 修改群组信息
     *
     * @param groupId
     * @param groupName
     * @param portaitUri
     * @return
     */
    @FormUrlEncoded
    @POST("im/updateGroupV1")
    Observable<Response<BeanWapper<GroupInfo>>> updateGroupInfo(@Field("gid") String groupId,
                                                                              @Field("name") String groupName,
                                                                              @Field("avatar") String portaitUri);

    /**
     * 拉好友入群
     *
     * @param userId
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("im/setPullJoinGroupV1")
    Observable<Response<BeanWapper<Void>>> pullFriendToGroup(@Field("userid") String userId,
                                                                               @Field("groupid") String groupId);

    /**
     * 踢出群成员
     *
     * @param userId
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("im/kickedGroupV1")
    Observable<Response<BeanWapper<Void>>> kickedGroupMember(@Field("userid") String userId,
                                                                               @Field("groupid") String groupId);

    /**
     * 退出群组
     *
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("im/quitGroupV1")
    Observable<Response<BeanWapper<Void>>> quitGroup(@Field("groupid") String groupId);

    /**
     * 解散群组
     *
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("im/dismissGroupV1")
    Observable<Response<BeanWapper<Void>>> dismissGroup(@Field("groupid") String groupId);


    /**
     * 上传群头像
     *
     * @param userid
     * @param gid
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/imGroupAvatarV1")
    Observable<Response<BeanWapper<ImageInfo>>> uploadGroupAvatar(@Part("userid") RequestBody userid,
                                                                                     @Part("gid") RequestBody gid,
                                                                                     @Part MultipartBody.Part file);

    /**
     * 个人头像上传
     *
     * @param userid
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/userAvatarV1")
    Observable<Response<BeanWapper<ImageInfo>>> uploadUserAvatar(@Part("userid") RequestBody userid,
                                                                                   @Part MultipartBody.Part file);

    /**
     * 正面照片上传
     *
     * @param userid
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/personFrontPicV1")
    Observable<Response<BeanWapper<ImageInfo>>> uploadPersonFrontPic(@Part("userid") RequestBody userid,
                                                                                       @Part MultipartBody.Part file);

    /**
     * 反面面照片上传
     *
     * @param userid
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/personBackPicV1")
    Observable<Response<BeanWapper<ImageInfo>>> uploadPersonBackPic(@Part("userid") RequestBody userid,
                                                                                      @Part MultipartBody.Part file);

    /**
     * 手持照片上传
     *
     * @param userid
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/personHandheldPicV1")
    Observable<Response<BeanWapper<ImageInfo>>> uploadPersonFullPic(@Part("userid") RequestBody userid,
                                                                                      @Part MultipartBody.Part file);

    /**
     * 提交实名制信息
     */
    @FormUrlEncoded
    @POST("user/setIdCardPicV1")
    Observable<Response<BeanWapper<Void>>> setIdCardPic(@Field("userid") String userid,
                                                                          @Field("personFrontPic") String frontPicPath,
                                                                          @Field("personBackPic") String backPicPath,
                                                                          @Field("personHandheldPic") String fullPicPath);


    /**
     * 获取天气城市区域
     *
     * @param index
     * @return
     */
    @GET("weather/getRegionalV1")
    Observable<Response<BeanWapper<ResWeaherAreaInfo>>> getWeatherRegional(@Query("isAllRegional") int index);

    /**
     * 天气订阅
     *
     * @param ids
     * @return
     */
    @GET("weather/setSubscribeV1")
    Observable<Response<Void>> setWeatherSubscribe(@Query("ids") String ids);

    /**
     * 我的订阅天气
     *
     * @param ids
     * @return
     */
    @GET("weather/getListV1")
    Observable<Response<BeanListWapper<ResWeatherList>>> getMyWeatherList(@Query("ids") String ids);


    /**
     * 天气反馈
     *
     * @param extra
     * @return
     */
    @FormUrlEncoded
    @POST("weather/setFeedbackV1")
    Observable<Response<Void>> setWeatherFeedback(@Field("extra") String extra);

    /**
     * 每日逐小时天气预报
     */
    @GET("weather/getDetailsV1")
    Observable<Response<BeanListWapper<WeatherDetailsInfo>>> getWeatherDetailsV1(@Query("id") int id,
                                                                                 @Query("type") int type);

    /**
     * 获取群组列表
     *
     * @return
     */
    @GET("im/getGroupListV1")
    Observable<Response<BeanWapper<GroupInfoWapper>>> getGroupInfoList();

    /**
     * 获取群成员
     *
     * @param groupId
     * @return
     */
    @GET("im/getGroupInfoV1")
    Observable<Response<BeanWapper<GroupMemberWapper>>> getGroupMembers(@Query("groupid") String groupId);

    /**
     * 获取语音信息
     *
     * @return
     */
    @GET("user/getVoipInfoV1")
    Observable<Response<BeanWapper<VoipInfo>>> getVoipInfo();

    /**
     * 充值卡充值流量
     *
     * @param phone
     * @param cardNum
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("user/setRechargeFlowWithCardV1")
    Observable<Response<BeanWapper<PayResultInfo>>> recharge(@Field("phone") String phone,
                                                             @Field("cardNum") String cardNum,
                                                             @Field("password") String password);
}

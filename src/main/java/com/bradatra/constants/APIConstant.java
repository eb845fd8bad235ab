/*
 * Holds endpoint paths as string constants, grouped by module: user, information, IM, weather and
 * foundation. Each is a relative path with no leading slash, made of a module segment and a method
 * name ending in a version suffix such as V1 or V2. Some paths also carry a fixed query string
 * such as action=new or action=history. A constant's prefix does not always match its path's first
 * segment: upload endpoints sit under upload/ and the home info endpoint sits under recommend/.
 */
package com.bradatra.constants;

public class APIConstant {


    /**
     * 用户模块已占用的接口
     */
    public static final String USER_AUTO_LOGIN = "user/autoLoginV1";
    public static final String USER_DOLOGIN = "user/doLoginV1";
    public static final String USER_DO_LOGOUT = "user/doLogoutV1";
    public static final String USER_GET_FLOW_INFO = "user/getFlowInfoV1";
    public static final String USER_GET_FLOW_TOTAL = "user/getUserFlowTotalV1";
    /**
     * This path and USER_GET_INTERNET_DNETAILS_LIST end in V2 while the other user paths end in
     * V1; the version is part of the path string, so changing it changes the path requested.
     */
    public static final String USER_GET_ORDER_LOG_LIST = "user/getOrderLogListV2";
    public static final String USER_SET_FEED_BACK = "user/setFeedbackV1";
    public static final String USER_GET_REAL_AUTH_STATUS = "user/getRealnameAuthStatusV1";
    public static final String USER_GET_INTERNET_DNETAILS_LIST = "user/getInternetDetailsListV2";
    public static final String USER_GET_LAST_RECHARGE_FLOW_RECORD = "user/getLastRechargeFlowRecordV1";
    /**
     * Despite the USER_ prefix, these three upload paths, and the avatar one below, start with
     * upload/ rather than user/.
     */
    public static final String USER_UPLOAD_PERSON_BACKPIC = "upload/personBackPicV1";
    public static final String USER_UPLOAD_PERSON_FRONTPIC = "upload/personFrontPicV1";
    public static final String USER_UPLOAD_PERSON_HAND_HEADPIC = "upload/personHandheldPicV1";
    public static final String USER_SETRECHARGE_FLOW_WITH_ALIPAY = "user/setRechargeFlowWithAlipayV1";
    public static final String USER_GET_FLOW_COMBOUSER = "user/getFlowComboUseV1";
    public static final String USER_GET_LEVEL = "user/getUserLevelV1";
    public static final String USER_GET_FLOWCOMBOLIST = "user/getFlowComboListV1";
    public static final String USER_UPLOAD_USER_AVATAR = "upload/userAvatarV1";
    public static final String USER_GET_SHELL_INFO = "user/getUserShellInfoV1";
    public static final String USER_GET_EXP_INFO = "user/getUserExpInfoV1";


    public static final String USER_SET_PERSONAL_DATA = "user/setPersonalDataV1";
    public static final String USER_SET_USER_PASSWORD = "user/setUserPasswordV1";
    public static final String USER_SET_TRAFFIC_PATTERNS = "user/setTrafficPatternsV1";
    public static final String USER_SET_REPORTED_APPS_FLOW = "user/setReportedAppsFlowV1";
    public static final String USER_SET_ID_CARD_PIC = "user/setIdCardPicV1";
    /**
     * Check case when editing: ApplyVoipV1 begins with a capital A, unlike the other user paths.
     */
    public static final String USER_APPLY_VOIP = "user/ApplyVoipV1";
    public static final String USER_VOIP_INFO = "user/getVoipInfoV1";
    public static final String USER_GET_SAVE_FLOW_INFO = "user/getSaveFlowInfoV1";
    public static final String USER_GET_PAY_FLOW = "user/getPayFlowV1";
    public static final String USER_SET_RECHARGE_FLOW_WITH_CARD = "user/setRechargeFlowWithCardV1";
    public static final String USER_SET_RECHARGE_ANNUAL_WITH_ALIPAY = "user/setRechargeAnnualWithAliPayV1";
    public static final String USER_GET_VOIP_COMBO_LIST = "user/getVoipComboListV1";


    /**
     * 资讯模块已占用的接口
     */
    public static final String INFORMATION_HOME_NEW = "information/homeV1?action=new";
    /**
     * This is the same endpoint as INFORMATION_HOME_NEW, with action=history instead of
     * action=new; because the path already holds a query, further parameters have to start with &
     * not ?.
     */
    public static final String INFORMATION_HOME_HISTORY = "information/homeV1?action=history";
    public static final String INFORMATION_DETAILS = "information/detailsV1";
    public static final String INFORMATION_DO_LIKE = "information/doLikeV1";
    public static final String INFORMATION_GET_SIGN = "information/getSignV1";


    public static final String INFORMATION_GET_PRAISE_INFO = "information/getPraiseInfoV1";

    /**
     * IM模块已占用的接口
     */
    public static final String IM_GET_TOKEN = "im/getTokenV1";
    /**
     * All IM paths use the im/ segment except the group avatar upload.
     */
    public static final String IM_GET_GROUP_LIST = "im/getGroupListV1";
    public static final String IM_GET_GROUP_INFO = "im/getGroupInfoV1";
    public static final String IM_SEARCH_USER_BY_PHONE = "im/searchUserByPhoneV1";
    public static final String IM_APPLY_FOR_FRIEND = "im/applyForFriendV1";
    public static final String IM_GET_PEDNING_REQUEST = "im/getPendingRequestV1";
    public static final String IM_GET_FRIENDS_LIST = "im/getFriendsListV1";
    public static final String IM_GET_SERVICE_ACCOUNT = "im/getServiceAccountV1";
    public static final String IM_AGREE_ADD_FRIENDS = "im/agreeAddFriendsV1";
    public static final String IM_SET_FRIENDS_INFO = "im/setFriendsInfoV1";
    public static final String IM_UNFRIEND = "im/unfriendV1";
    public static final String IM_DISMISS_GROUP = "im/dismissGroupV1";
    public static final String IM_QUIT_GROUP = "im/quitGroupV1";
    /**
     * The group avatar upload is under upload/, not im/.
     */
    public static final String IM_UPLOAD_GROUP_AVATAR = "upload/imGroupAvatarV1";
    public static final String IM_SET_VIDEO_SESSION = "im/setVideoSessionV1";
    public static final String IM_SET_PULL_JOIN_GROUP = "im/setPullJoinGroupV1";

    public static final String IM_UPDATE_GROUP = "im/updateGroupV1";
    public static final String IM_SET_GROUP = "im/setGroupV1";
    public static final String IM_KICKED_GROUP = "im/kickedGroupV1";
    public static final String IM_GET_MSG_BY_ID = "im/getMsgByAndroidV1";
    /**
     * Only the history action of getServiceBroadcastV1 has a constant; there is no action=new
     * counterpart like the information and system-message pairs have.
     */
    public static final String IM_GET_SERVICE_BROADCAST_HISTORY = "im/getServiceBroadcastV1?action=history";
    public static final String IM_GET_FRIENDS_HOME = "im/getFriendsHomeV1";
    public static final String IM_GET_SERVICE_ACCOUNT_HOME = "im/getServiceAccountHomeV1";


    /**
     * 天气模块已占用的接口
     */
    public static final String WEATHER_GET_WEATHER_LIST = "weather/getListV1";
    public static final String WEATHER_GET_WEATHER_REGIONAL = "weather/getRegionalV1";
    public static final String WEATHER_SET_SUBSCIBE_WEATHER = "weather/setSubscribeV1";
    public static final String WEATHER_WEATHER_HOME_INFO = "weather/getInfoV1";
    public static final String WEATHER_WEATHER_DETAILS = "weather/getDetailsV1";
    /**
     * This path has a fixed action value in its query; as with the other action= paths, added
     * parameters must use &.
     */
    public static final String WEATHER_GET_SEVEN_DAYS = "weather/getSevenDaysV1?action=YC";
    public static final String WEATHER_TYPEHOONINFO = "weather/getTyphoonInfoV1";
    /**
     * It has the same method name as user/setFeedbackV1 but sits under weather/, so the two
     * constants reach different paths.
     */
    public static final String WEATHER_FEEDBACK = "weather/setFeedbackV1";

    /**
     * 基础模块已占用的接口
     **/
    public static final String FOUNDATION_DO_START_UP = "foundation/doStartupV1";
    public static final String FOUNDATION_DO_SEND_SMS = "foundation/doSendSmsV1";
    /**
     * GetNmcSeaAsListV1 begins with an uppercase G, unlike the lowercase-first method names around
     * it.
     */
    public static final String FOUNDATION_GET_NMC_SEA_AS_LIST = "foundation/GetNmcSeaAsListV1";
    /**
     * This path and the two getNmc...Weather paths below call weather-named methods under
     * foundation/, not weather/.
     */
    public static final String FOUNDATION_GET_WEATHER_FORECAST = "foundation/getWeatherForecastV1";
    /**
     * The history and new variants of getSystemMessageV1 differ only in the action value, the same
     * pattern as the information home pair.
     */
    public static final String FOUNDATION_REFRESH_HISTORY = "foundation/getSystemMessageV1?action=history";
    public static final String FOUNDATION_REFRESH_NEW = "foundation/getSystemMessageV1?action=new";
    public static final String FOUNDATION_GET_NMC_JINHAI_WEATHER = "foundation/getNmcJinHaiWeatherV1";
    public static final String FOUNDATION_GET_NMC_YANAN_WEATHER = "foundation/getNmcYanAnWeatherV1";
    public static final String FOUNDATION_SEND_LOG = "foundation/setAndroidLogV1";
    /**
     * It is grouped with foundation, yet the path's first segment is recommend/.
     */
    public static final String FOUNDATION_GET_HOME_INFO = "recommend/getAppHomeV1";
    public static final String FOUNDATION_SET_ZIP_PROXY = "foundation/setZipproxyV1";
    public static final String FOUNDATION_SET_MOBILE_PUSH_TOKEN = "foundation/setMobilePushTokenV1";

}

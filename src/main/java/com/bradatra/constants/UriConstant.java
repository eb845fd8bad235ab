/*
 * Declares deep-link URIs that all begin with one custom scheme and host, plus the query keys and
 * template links that go with them. The links are plain strings. Those containing {url}, {id} or
 * %s are patterns that must be filled in before use.
 */
package com.bradatra.constants;

public class UriConstant {

    /**
     * Shared prefix of the links below. Each link repeats it in full rather than building on this
     * constant, so changing the prefix means editing every literal.
     */
    public static final String SCHEME = "chuantonghstapp://com.bradatra/";

    /**
     * Login link, using the same prefix as SCHEME.
     */
    public static final String LINK_LOGIN = "chuantonghstapp://com.bradatra/login";
    /**
     * 压缩模式
     */
    public static final String PATH_COMPRESS_MODE = "chuantonghstapp://com.bradatra/compressMode";

    /**
     * 我的天气列表
     */
    public static final String PATH_WEATHER_LIST = "chuantonghstapp://com.bradatra/weatherList";

    /**
     * 天气台风预警
     */
    public static final String PATH_WEATHER_TYPHOON = "chuantonghstapp://com.bradatra/weatherTyphoon";

    /**
     * 使用帮助
     */
    public static final String PATH_USER_HELPER = "chuantonghstapp://com.bradatra/userHelper";

    /**
     * 流量检测
     */
    public static final String PATH_FLOW_CHECK_MYSELF = "chuantonghstapp://com.bradatra/checkFlow";

    /**
     * 流量充值
     */
    public static final String PATH_FLOW_RECHARGE = "chuantonghstapp://com.bradatra/flowRecharge";

    /**
     * Unlike the fixed paths above, this one ends in a {url} segment that must be replaced with
     * the target before navigation.
     */
    public static final String PATH_FLOW_RECHARGE_WEB = "chuantonghstapp://com.bradatra/flowWebRecharge/{url}";


    /**
     * 航旅状态，天气，临港消息推送后跳转到目标指定界面，该参数携带推送消息的id
     */
    public static final String PATH_NEWS_DETAILS = "chuantonghstapp://com.bradatra/newsDetails?newsId=%s";

    /**
     * 航旅状态，天气，临港消息列表
     */
    public static final String PATH_NEWS_LIST = "chuantonghstapp://com.bradatra/newsList";


    /**
     * NEWS_ID must match the newsId query name in PATH_NEWS_DETAILS, so the two must change
     * together.
     */
    public static class ParameterKey {
        /**
         * 航旅状态，天气，临港消息推送后跳转到目标指定界面，该参数携带推送消息的id
         */
        public static final String NEWS_ID = "newsId";
        /**
         * Key under which notification parameters are carried.
         */
        public static final String NOTIFICATION_PARAMS = "params";
    }


    /**
     * Template links whose {id} segment is replaced with a template id, one link for an image and
     * one for a web page.
     */
    public static final class TaskActivityTemplate {
        public static final String TEMPLATE_IMAGE = "chuantonghstapp://com.bradatra/templateImage/{id}";
        public static final String TEMPLATE_WEB = "chuantonghstapp://com.bradatra/templateWeb/{id}";
    }
}

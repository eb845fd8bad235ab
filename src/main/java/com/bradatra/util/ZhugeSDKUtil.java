/*
 * Static helpers that report user actions to the Zhuge analytics SDK through its shared singleton
 * from ZhugeSDK.getInstance(). Most methods check assertRelease, build a JSONObject of properties
 * and call track with a fixed event name, so each call adds one occurrence of that event. identify
 * attaches profile fields from UserUtil to the user's id, and two method pairs use startTrack and
 * endTrack to time how long a page stays open. The class holds no state of its own. The only order
 * the code needs is that a timed page's start call comes before its end call with the same event
 * name.
 */
package com.bradatra.util;

import android.content.Context;

import com.bradatra.entites.UserInfo;
import com.bradatra.enums.EUserStatus;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 诸葛统计工具类
 */
public class ZhugeSDKUtil {

    /**
     * Always returns true, so every method that checks it sends its event. This is the single
     * switch for turning that reporting off; weatherSubscribe does not consult it.
     */
    public static boolean assertRelease() {
        return true;
    }

    /**
     *  个人中心界面相关
     */

    /**
     * 主页入口流量：按照条目名称进行分组统计。
     * @param context
     * @param flowMPName 条目名称
     * @param entrance 未使用
     */
    public static void enter(Context context, String flowMPName, int entrance) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                // The item name is stored twice: once as its own key and once under the event-name
                // key. For example, flowMPName "A" gives {"A":"A", event:"A"}. The entrance
                // argument is never read.
                obj.put(flowMPName, flowMPName);
                obj.put("主页入口流量", flowMPName);
                // Passes the application context rather than the caller's context, so an Activity
                // passed in is not handed on to the SDK.
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "主页入口流量", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 主页快捷操作：按照省流量模式进行分组统计。
     * @param context
     * @param FlowCaseType 	int	省流量用户操作类型
     1 = 正常上网模式
     2 = 图片压缩模式
     3 = 无视频模式
     */
    public static void trafficMain(Context context, int FlowCaseType) {
        if (assertRelease()) {
            String mode;
            // Only codes 1 to 3 map to a mode label. Any other value, such as 0 or 4, returns here
            // and no event is sent.
            switch (FlowCaseType) {
                case 1:
                    mode = "正常上网模式";
                    break;
                case 2:
                    mode = "图片压缩模式";
                    break;
                case 3:
                    mode = "无视频模式";
                    break;
                default:
                    return;
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put(mode, mode);
                // Same two-key layout as enter: the mode label is both a key and the value under
                // the event-name key.
                obj.put("主页快捷操作", mode);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "主页快捷操作", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *3.进入【
     省流量】详情页：
     （1）用户进入【
     省流量】详情页，统计当前用户处于省流量详情页的某种模式；
     （2）按照模式进行分组统计。
     */
    public static void trafficTraffic(Context context, int FlowCaseType) {
        if (assertRelease()) {
            String mode;
            // Uses the same code-to-label mapping as trafficMain under a different event name, so
            // a new or renamed mode has to be changed in both methods.
            switch (FlowCaseType) {
                case 1:
                    mode = "正常上网模式";
                    break;
                case 2:
                    mode = "图片压缩模式";
                    break;
                case 3:
                    mode = "无视频模式";
                    break;
                default:
                    return;
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put(mode, mode);
                obj.put("省流量管理详情页", mode);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "省流量管理详情页", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 4.进入【
     允许APP更新】详情页：
     （1）用户点击【
     允许APP更新】进入详情页，统计当前状态；
     （2）按照当前的状态进行分组统计。
     */
    public static void trafficUpdateAPPOpen(Context context, boolean isOpen) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                String status;
                // isOpen selects the on or off label, which is then stored as its own key and
                // under the event-name key, as in the other grouping events.
                if (isOpen) {
                    status = "开启";
                    obj.put(status, status);
                } else {
                    status = "关闭";
                    obj.put(status, status);
                }
                obj.put("允许APP更新", status);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "允许APP更新", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 5.进入流量充值详情页：
     * （1）用户点击【
     流量充值】入口，统计进入【
     流量充值】详情页的入口；
     * （2）按照入口进行分组统计。
     */
    public static void recharge(Context context, String FlowCaseType, int entrance) {
        // Here FlowCaseType is a String holding the entrance label itself, stored with the same
        // two-key layout; the int entrance argument is not read.
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(FlowCaseType, FlowCaseType);
                obj.put("流量充值详情页", FlowCaseType);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "流量充值详情页", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 6.分别针对两种方式的注册进行用户统计
     *（1）统计
     注册用户；
     * （2）为了区分两种方式，如果是手机注册，事件名为
     注册用户，属性为
     手机注册；如果是电话号码注册，事件名为
     注册用户，属性为
     电话号码注册。
     */
    public static void register(Context context, boolean isMobile) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                String event;
                // isMobile chooses which registration label is recorded. Both registration paths
                // report under the same event name, so they are split only by this property.
                if (isMobile) {
                    event = "手机注册";
                    obj.put(event, event);
                } else {
                    event = "电话号码注册";
                    obj.put(event, event);
                }
                obj.put("注册用户", event);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "注册用户", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 身份识别
     */
    public static void identify(Context context){
        if (!assertRelease()) {
            return;
        }
        UserInfo userInfo = UserUtil.getUserInfo(context);
        JSONObject obj = new JSONObject();
        UserInfo user = UserUtil.getUserInfo(context);
        // With no stored user info, nothing is sent to the SDK and the method returns silently.
        if (user != null) {
            try {
                // Numbers are turned into strings by concatenation, so an age of 30 is sent as
                // "30".
                obj.put("年龄", user.getAge() + "");
                obj.put("性别", user.getGender() + "");
                obj.put("身份", "" + user.getIdentityOfStr());
                // Only EUserStatus.SUCCESS is reported as a certified user; every other status
                // falls into the ordinary registered-user label.
                obj.put("用户状态", user.getCheckStatus() == EUserStatus.SUCCESS ? "认证用户" : "普通注册用户");
                // The uid is converted to a String by concatenation and becomes the SDK's identity
                // key. The caller's context is passed as given, not its application context.
                ZhugeSDK.getInstance().identify(context, userInfo.getUid()+"", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 7.统计电话拨打的次数
     * （1）统计点击电话拨打的总次数。
     */
    public static void callPhone(Context context) {
        if (assertRelease()) {
            JSONObject obj = new JSONObject();
            // The property object is empty, so this event carries only a count of calls.
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "拨打电话", obj);
        }
    }

    /**
     * 新闻类界面
     */

    /**
     * 1.首页新闻加载数：
     （1）用户点击加载更多按钮，或者下拉的时候，加载新闻信息的次数；
     （2）新闻加载的次数。
     */
    @Deprecated
    public static void homeAutoLoadNews(Context context) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                // The key and the value are both the event name, so the property marks each
                // occurrence without adding any data.
                obj.put("首页新闻加载数", "首页新闻加载数");

                ZhugeSDK.getInstance().track(context.getApplicationContext(), "首页新闻加载数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 2.列表新闻加载数：
     （1）用户点击加载更多按钮，或者下拉的时候，加载新闻信息的次数；
     （2）新闻加载的次数。
     */
    public static void newsListLoadCount(Context context) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("列表新闻加载数", "列表新闻加载数");

                ZhugeSDK.getInstance().track(context.getApplicationContext(), "列表新闻加载数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 3. 点击新闻，统计从首页进入新闻详情。
     * @param newsId  内容ID
     */
    public static void identifyNewsHome(Context context, String newsId) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("内容ID", newsId);
                obj.put("入口", "首页");
                // identifyNewsHome and identifyNewsList send the same event name and differ only
                // in the entrance property, so both sources land in one event that is split by
                // entrance. This call passes the caller's context directly.
                ZhugeSDK.getInstance().track(context, "新闻详情加载", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 3. 点击新闻，统计从列表进入新闻详情。
     * @param newsId  内容ID
     */
    public static void identifyNewsList(Context context, String newsId) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("内容ID", newsId);
                obj.put("入口", "列表");
                ZhugeSDK.getInstance().track(context, "新闻详情加载", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 4. 公众号阅读数
     * @param serviceNum  公众号服务号。 类型：string
     * @param messgeId 消息的ID
     */
    public static void publicServiceClick(Context context, String serviceNum, String messgeId) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("服务号", serviceNum);
                // Each read is recorded with the service number and the message id, so counts can
                // be grouped by either property.
                obj.put("消息ID", messgeId);

                ZhugeSDK.getInstance().track(context.getApplicationContext(), "公众号阅读数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The key depends on login state: it holds 2 when logged in and 1 when not, so the state can
     * be read from either the key or the value.
     */
    public static void visitHomePage(Context context) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                if (UserUtil.isLogined(context)) {
                    obj.put("已登录", 2);
                } else {
                    obj.put("未登录", 1);
                }
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "首页访问", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void bannerLoginClick(Context context) {
        if (assertRelease()) {
            // Uses the track overload without a property object, so only the count of clicks is
            // recorded.
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "立即登录点击");
        }
    }

    public static void bannerClick(Context context, String bannerId) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                // The property key contains a space, and reports have to match that exact key.
                obj.put("banner ID", bannerId);

                ZhugeSDK.getInstance().track(context.getApplicationContext(), "banner点击", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void enterNewsListCount(Context context) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                String status;
                if (UserUtil.isLogined(context)) {
                    status = "已登录";
                    // The numbers here run the opposite way to visitHomePage and
                    // weatherDetailsSeeCount, where logged in is 2 and logged out is 1.
                    obj.put(status, "1");	// 1为已登录
                } else {
                    status = "未登录";
                    obj.put(status, "2");	// 2为未登录
                }
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "新闻入口的点击数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新闻列表页的停留时长
     * @param start true：开始  false：结束
     */
    public static void newsListStopDuration(boolean start) {
        // The duration is keyed only by the event name. The SDK has to see startTrack first, and
        // the later endTrack must use the identical string; the end call sends no extra
        // properties.
        if (assertRelease()) {
            if (start) {
                ZhugeSDK.getInstance().startTrack("新闻列表页的停留时长");
            } else {
                ZhugeSDK.getInstance().endTrack("新闻列表页的停留时长", null);
            }
        }
    }

    /**
     * 新闻详情页的停留时长
     * @param start true：开始  false：结束
     */
    public static void newsDetailsStopDuration(boolean start) {
        // Same start and end pattern as newsListStopDuration, with its own event name so the two
        // page timers do not mix.
        if (assertRelease()) {
            if (start) {
                ZhugeSDK.getInstance().startTrack("新闻详情页的停留时长");
            } else {
                ZhugeSDK.getInstance().endTrack("新闻详情页的停留时长", null);
            }
        }
    }


    public static void newsShareCount(Context context, String newsId) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                // The news id is the only property, so shares can be grouped per article.
                obj.put("新闻ID", newsId);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "新闻分享数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 天气详情的访问量
     */
    public static void weatherDetailsSeeCount(Context context) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                if (UserUtil.isLogined(context)) {
                    obj.put("已登录", 2);
                } else {
                    obj.put("未登录", 1);
                }
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "天气详情", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 天气订阅，每个区域统计一次
     */
    public static void weatherSubscribe(Context context, List<Integer> listIds) {
        // Sends one event per region id in list order. This loop runs without checking
        // assertRelease. A JSONException partway through stops the remaining ids, since the try
        // wraps the whole loop.
        try {
            for (Integer regionId : listIds) {
                JSONObject obj = new JSONObject();
                obj.put("区域Id", regionId);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "天气订阅", obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 天气分享
     */
    public static void weatherTyphooShareCount(Context context) {
        if (assertRelease()) {
            // Like weatherTyphoonCount and sendSmsCount below, this sends a property-less event
            // that only counts calls.
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "天气分享");
        }
    }

    /**
     * 台风的访问量
     */
    public static void weatherTyphoonCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "台风的访问量");
        }
    }

    /**
     * 短信下发量
     */
    public static void sendSmsCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "短信下发量");
        }
    }

    /**
     * 流量监控详情页
     * @param entrance 1：个人主页 2：主页
     */
    public static void enterFlowControlCount(Context context, int entrance) {
        if (assertRelease()) {
            try {
                JSONObject obj = new JSONObject();
                // Entrance 1 or 2 adds a matching property. Any other value still sends the event,
                // but with an empty object; this differs from trafficMain, which returns early on
                // an unknown code.
                if (entrance == 1) {
                    obj.put("个人主页", 1);
                } else if (entrance == 2) {
                    obj.put("主页", 2);
                }
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "流量监控详情页", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 冰柜的访问量
     */
    public static void freezerCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "冰柜访问量");
        }
    }

    /**
     * 渔船贷的访问量
     */
    public static void loanCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "渔船贷访问量");
        }
    }

    /**
     * 海鲜收购列表的访问数
     */
    public static void fishBuyListCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "海鲜收购列表的访问数");
        }
    }

    /**
     * 海鲜收购详情的访问数
     */
    public static void fishBuyDetailsCount(Context context) {
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context.getApplicationContext(), "海鲜收购详情的访问数");
        }
    }

    /**
     * 公众号文章分享数
     * @param messageId 消息ID
     */
    public static void serviceTopicShareCount(Context context, String messageId) {
        if (assertRelease()) {
            // The object is created before the try block, and a failed put skips the track call,
            // so no event is sent without its message id.
            JSONObject obj = new JSONObject();
            try {
                obj.put("消息ID", messageId);
                ZhugeSDK.getInstance().track(context.getApplicationContext(), "公众号文章分享数", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**APP使用时长*/
    public static void useAppStartDuration(Context context) {
        // Records a single occurrence with track rather than timing a span with startTrack and
        // endTrack, and passes the caller's context directly.
        if (assertRelease()) {
            ZhugeSDK.getInstance().track(context, "APP使用时长");
        }
    }
}

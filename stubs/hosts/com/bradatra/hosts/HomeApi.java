/*
 * The home pages' endpoints of the backend stand-in (logged-out and logged-in home): the home modules with
 * their change times (recommend/getAppHomeV1 answers only the modules the app's cache lacks), the sea weather
 * of the areas subscribed in WeatherApi (whose typhoon warning the weather module carries), the real-name
 * status.
 */
package com.bradatra.hosts;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HomeApi implements Backend.Endpoints {

    /** Server code for a request without a valid session. */
    public static final int CODE_OFFLINE = 4001;

    static final String ROUTE = "chuantonghstapp://com.bradatra/";
    static final String WEB = "http://api.marinelink.example:18000/appStatic/";

    /** One home module; flagTime is when it last changed. */
    public static final class Module {
        public int pid;
        public String name;
        public String title;
        public String flag;
        public long flagTime;
        public int isRoasting;
        public int roastingIntervalTime;
        public List<Item> info = new ArrayList<>();
        /** Shown to logged-in users only. */
        transient boolean loggedInOnly;
    }

    /** One entry of a module: urlType 0 = an in-app route, 1 = a web page. */
    public static final class Item {
        public int id;
        public String title;
        public String content;
        public String picUrl = "";
        public String url;
        public int urlType;
        public int useCache;

        Item(int id, String title, String content, String url) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.url = url;
            this.urlType = url.startsWith(ROUTE) ? 0 : 1;
        }
    }

    private final Backend backend;
    private final Gson gson = new Gson();
    private final Map<Integer, Module> modules = new LinkedHashMap<>();
    private int nextItemId = 100;

    HomeApi(Backend backend) {
        this.backend = backend;
        reset();
    }

    synchronized void reset() {
        modules.clear();
        long t = System.currentTimeMillis();
        Module banner = module(1, "roasting", "活动", t, true);
        banner.isRoasting = 1;
        banner.info.add(item("出海安全月", "", WEB + "safety_month"));
        Module menu = module(2, "navigation", "", t, true);
        menu.info.add(item("流量查询", "", ROUTE + "checkFlow"));
        menu.info.add(item("流量充值", "", ROUTE + "flowRecharge"));
        menu.info.add(item("省流量", "", ROUTE + "compressMode"));
        setNews("东海伏季休渔今日结束", "渔港新增北斗补给点");
        module(4, "weather", "海洋天气", t, false);
        Module auction = module(5, "auction", "渔获拍卖", t, false);
        auction.info.add(item("带鱼 200箱", "起拍价 80元/箱", WEB + "paimai/1"));
        auction.info.add(item("鲳鱼 50箱", "起拍价 120元/箱", WEB + "paimai/2"));
        Module welfare = module(6, "welfare", "船员福利", t, false);
        welfare.info.add(item("冷库优惠", "冷藏费八折", WEB + "freezer_info"));
    }

    private Module module(int pid, String flag, String title, long flagTime, boolean loggedInOnly) {
        Module m = new Module();
        m.pid = pid;
        m.name = flag;
        m.flag = flag;
        m.title = title;
        m.flagTime = flagTime;
        m.loggedInOnly = loggedInOnly;
        modules.put(pid, m);
        return m;
    }

    private Item item(String title, String content, String url) {
        return new Item(nextItemId++, title, content, url);
    }

    /** Replaces the headlines of the news module, which changes it. */
    public synchronized void setNews(String... headlines) {
        Module news = modules.get(3);
        if (news == null) news = module(3, "news", "头条", 0, false);
        news.info.clear();
        for (String headline : headlines) news.info.add(item("头条", headline, ROUTE + "newsList"));
        news.flagTime = Math.max(System.currentTimeMillis(), news.flagTime + 1);
    }

    /**
     * The weather module holds one entry: WeatherApi's typhoon warning when one is out (with its page), else
     * none; it changes when the warning does.
     */
    private void updateWeatherModule() {
        JsonObject typhoon = WeatherApi.of(backend).currentTyphoon();
        String url = typhoon.get("typhoon").getAsBoolean() ? typhoon.get("url").getAsString() : "";
        Module weather = modules.get(4);
        if (!weather.info.isEmpty() && weather.info.get(0).url.equals(url)) return;
        weather.info.clear();
        Item entry = url.isEmpty() ? new Item(nextItemId++, "海洋天气", "", "")
                : item(typhoon.get("title").getAsString(), typhoon.get("content").getAsString(), url);
        weather.info.add(entry);
        weather.flagTime = Math.max(System.currentTimeMillis(), weather.flagTime + 1);
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "recommend/getAppHomeV1":
                return backend.ok(Backend.wrap(home(backend.userOf(request) != null, request.param("flag_time"))));
            case "weather/getInfoV1":
                return backend.ok(Backend.wrap(weather(backend.userOf(request))));
            case "user/getRealnameAuthStatusV1": {
                Backend.User user = backend.userOf(request);
                if (user == null) return backend.fail(CODE_OFFLINE, "请重新登录");
                if (!String.valueOf(user.uid).equals(request.param("userid"))) {
                    return backend.fail(Backend.CODE_FAILED, "用户不存在");
                }
                JsonObject status = new JsonObject();
                status.addProperty("checkStatus", user.checkStatus);
                status.addProperty("idCard", user.idCard);
                status.addProperty("realName", user.realName);
                status.addProperty("age", ageOf(user.idCard));
                return backend.ok(Backend.wrap(status));
            }
            default:
                return null;
        }
    }

    /**
     * The modules in display order (orders) and those of them that the app's cache lacks or holds in an
     * older version (modules); flagTimes is the app's cache as [{"pid":"1","flagTime":...}].
     */
    private JsonObject home(boolean loggedIn, String flagTimes) {
        updateWeatherModule();
        Map<Integer, Long> cached = new HashMap<>();
        if (flagTimes != null && !flagTimes.trim().isEmpty()) {
            for (JsonElement e : new JsonParser().parse(flagTimes).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                cached.put(o.get("pid").getAsInt(), o.get("flagTime").getAsLong());
            }
        }
        JsonArray orders = new JsonArray();
        JsonArray changed = new JsonArray();
        for (Module m : modules.values()) {
            if (m.loggedInOnly && !loggedIn) continue;
            orders.add(m.pid);
            Long time = cached.get(m.pid);
            if (time == null || time != m.flagTime) changed.add(gson.toJsonTree(m));
        }
        JsonObject data = new JsonObject();
        data.add("orders", orders);
        data.add("modules", changed);
        return data;
    }

    /** The weather now in the user's subscribed areas (all areas for a guest or without subscriptions). */
    private JsonObject weather(Backend.User user) {
        WeatherApi areas = WeatherApi.of(backend);
        StringBuilder title = new StringBuilder();
        boolean wind = false, wave = false, fog = false;
        for (Integer id : areas.areasShownTo(user)) {
            JsonObject a = areas.now(id);
            if (title.length() > 0) title.append("；");
            title.append(a.get("name").getAsString()).append(' ').append(a.get("weather").getAsString())
                    .append(' ').append(a.get("wind").getAsString());
            wind |= a.get("bigWind").getAsInt() > 0;
            wave |= a.get("bigWave").getAsInt() > 0;
            fog |= a.get("bigFog").getAsInt() > 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", title.toString());
        info.addProperty("date", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()) + "\t\t天气已更新");
        info.addProperty("isWind", wind ? 1 : 0);
        info.addProperty("isWave", wave ? 1 : 0);
        info.addProperty("isFot", fog ? 1 : 0);
        return info;
    }

    /** Age in whole years from an 18-digit ID number (birth date at digits 7-14); 0 when there is none. */
    static int ageOf(String idCard) {
        if (idCard == null || idCard.length() != 18) return 0;
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int m = now.get(Calendar.MONTH) + 1;
        if (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day)) age--;
        return age;
    }
}

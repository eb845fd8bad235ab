/*
 * Stand-in backend endpoints of the weather jobs: the areas one can subscribe to, each area's forecast for
 * three days (day and night) and a seven-day fishery outlook, the fishery forecast, the sea forecasts by
 * type and sea area, and the typhoon records. Forecasts are worked out from each area's own numbers and
 * today's date; subscriptions and feedback are kept per user.
 */
package com.bradatra.hosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class WeatherApi implements Backend.Endpoints {

    /** Area types as the app reads them: 0 fishing ground, 1 offshore (近海), 2 coast (沿岸). */
    static final int FISHERY = 0, OFFSHORE = 1, COAST = 2;
    private static final String[] WEATHERS = {"晴", "多云", "阴", "小雨", "阵雨", "雾"};
    private static final String[] DIRECTIONS = {"东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "北风"};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Sea areas of the sea forecast tabs, by tab type (1 coastwise, 2 offshore). */
    private static final Map<Integer, String[]> SEA_ALIASES = new HashMap<>();

    static {
        SEA_ALIASES.put(1, new String[]{"辽宁沿岸", "山东沿岸", "浙江沿岸"});
        SEA_ALIASES.put(2, new String[]{"渤海", "黄海", "东海"});
    }

    private static final Map<Backend, WeatherApi> APIS = new HashMap<>();

    private final Backend backend;
    private final Map<Integer, Area> areas = new LinkedHashMap<>();
    /** Subscribed area ids by uid. */
    private final Map<Integer, List<Integer>> subscriptions = new HashMap<>();
    /** Feedback texts by uid (0: a logged-out sender). */
    private final Map<Integer, List<String>> feedback = new HashMap<>();
    private final List<Typhoon> typhoons = new ArrayList<>();

    WeatherApi(Backend backend) {
        this.backend = backend;
        APIS.put(backend, this);
        add(new Area(1, "舟山渔场", FISHERY, 3));
        add(new Area(2, "渤海渔场", FISHERY, 1));
        add(new Area(11, "浙江沿岸", COAST, 2));
        add(new Area(12, "福建沿岸", COAST, 4));
        add(new Area(21, "渤海近海", OFFSHORE, 0));
        add(new Area(22, "东海近海", OFFSHORE, 5));
        reset();
    }

    /** The typhoon records as they start: one that has passed and one that is on. */
    synchronized void reset() {
        typhoons.clear();
        long now = System.currentTimeMillis();
        typhoons.add(new Typhoon("2611", "台风“海鸥”", now - TimeUnit.DAYS.toMillis(40), now - TimeUnit.DAYS.toMillis(36)));
        typhoons.add(new Typhoon("2612", "台风“白鹭”", now - TimeUnit.DAYS.toMillis(1), now + TimeUnit.DAYS.toMillis(3)));
    }

    /** The weather endpoints of that backend. */
    public static synchronized WeatherApi of(Backend backend) {
        return APIS.get(backend);
    }

    private void add(Area area) {
        areas.put(area.id, area);
    }

    public synchronized List<Integer> subscriptionsOf(Backend.User user) {
        List<Integer> ids = subscriptions.get(user.uid);
        return ids == null ? new ArrayList<Integer>() : new ArrayList<>(ids);
    }

    public synchronized List<String> feedbackOf(Backend.User user) {
        List<String> texts = feedback.get(user == null ? 0 : user.uid);
        return texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
    }

    /** Ends every typhoon that is still on, as when the last one has passed. */
    public synchronized void endTyphoons() {
        long now = System.currentTimeMillis();
        for (Typhoon t : typhoons) {
            if (t.end > now) t.end = now;
        }
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "weather/getRegionalV1":
                return regional(backend.userOf(request), "1".equals(request.param("isAllRegional")));
            case "weather/setSubscribeV1":
                return subscribe(backend.userOf(request), request.param("ids"));
            case "weather/getListV1":
                return list(backend.userOf(request), request.param("ids"));
            case "weather/getDetailsV1":
                return details(request.param("id"));
            case "weather/getSevenDaysV1":
                return sevenDays(request.param("name"));
            case "weather/setFeedbackV1":
                return feedback(backend.userOf(request), request.param("extra"));
            case "weather/getTyphoonInfoV1":
                return backend.ok(Backend.wrap(currentTyphoon()));
            case "foundation/getWeatherForecastV1":
                return fisheryForecast(request.param("isPrev"));
            case "foundation/GetNmcSeaAsListV1":
                return seaAliases(request.param("type"));
            case "foundation/getNmcYanAnWeatherV1":
                return seaDetails(1, request.param("alias"), request.param("date"));
            case "foundation/getNmcJinHaiWeatherV1":
                return seaDetails(2, request.param("alias"), request.param("date"));
            default:
                return null;
        }
    }

    private StandInHosts.Reply regional(Backend.User user, boolean all) {
        JsonObject data = new JsonObject();
        if (all) {
            data.add("fisheries", areasOfType(FISHERY));
            data.add("offshore", areasOfType(COAST));
            data.add("seacoast", areasOfType(OFFSHORE));
        }
        JsonArray already = new JsonArray();
        if (user != null) {
            for (int id : subscriptionsOf(user)) already.add(areas.get(id).toInfo());
        }
        data.add("already", already);
        return backend.ok(Backend.wrap(data));
    }

    private JsonArray areasOfType(int type) {
        JsonArray out = new JsonArray();
        for (Area area : areas.values()) {
            if (area.type == type) out.add(area.toInfo());
        }
        return out;
    }

    /** Parses "1,11" into known area ids; null when an id is not a known area. */
    private List<Integer> parseIds(String ids) {
        List<Integer> out = new ArrayList<>();
        for (String part : ids.split(",")) {
            if (part.trim().isEmpty()) continue;
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                return null;
            }
            if (!areas.containsKey(id)) return null;
            if (!out.contains(id)) out.add(id);
        }
        return out;
    }

    /** A logged-in user's choice is stored; a logged-out user's choice stays on the phone. */
    private StandInHosts.Reply subscribe(Backend.User user, String ids) {
        List<Integer> parsed = parseIds(ids);
        if (parsed == null) return backend.fail(Backend.CODE_FAILED, "没有该区域");
        if (parsed.isEmpty()) return backend.fail(Backend.CODE_FAILED, "至少选择一个区域");
        if (user != null) subscribe(user, parsed.toArray(new Integer[0]));
        return backend.ok(new JsonObject());
    }

    /** Stores the user's choice of areas, as the subscribe page sends it. */
    public synchronized void subscribe(Backend.User user, Integer... ids) {
        subscriptions.put(user.uid, new ArrayList<>(java.util.Arrays.asList(ids)));
        user.subscribeWeather = true;
    }

    /** The weather now in each area: the user's subscriptions, or the ids a logged-out phone sends. */
    private StandInHosts.Reply list(Backend.User user, String ids) {
        List<Integer> chosen = user != null ? subscriptionsOf(user) : parseIds(ids);
        if (chosen == null) return backend.fail(Backend.CODE_FAILED, "没有该区域");
        Calendar now = Calendar.getInstance();
        int slot = isDaytime(now) ? 0 : 1;
        JsonArray out = new JsonArray();
        for (int id : chosen) out.add(now(id, slot));
        return backend.ok(Backend.wrap(out));
    }

    /** The user's subscribed areas, or every area for a guest or a user without subscriptions. */
    synchronized List<Integer> areasShownTo(Backend.User user) {
        List<Integer> ids = user == null ? new ArrayList<Integer>() : subscriptionsOf(user);
        return ids.isEmpty() ? new ArrayList<>(areas.keySet()) : ids;
    }

    /** The weather now in an area, as the weather list shows it. */
    synchronized JsonObject now(int id) {
        return now(id, isDaytime(Calendar.getInstance()) ? 0 : 1);
    }

    private JsonObject now(int id, int slot) {
        Area area = areas.get(id);
        Forecast f = area.forecast(slot);
        JsonObject item = new JsonObject();
        item.addProperty("id", area.id);
        item.addProperty("subscribeId", area.id);
        item.addProperty("name", area.name);
        item.addProperty("type", area.type);
        item.addProperty("weather", f.weather);
        item.addProperty("wind", f.direction + f.force());
        item.addProperty("gust", f.gust());
        item.addProperty("wave", f.wave());
        item.addProperty("visibility", f.visibility());
        item.addProperty("bigWind", f.windLevel());
        item.addProperty("bigWave", f.waveLevel());
        item.addProperty("bigFog", f.fogLevel());
        return item;
    }

    /** Five half days from this morning on (the detail page has five columns). */
    private StandInHosts.Reply details(String id) {
        Area area = area(id);
        if (area == null) return backend.fail(Backend.CODE_FAILED, "没有该区域");
        Calendar day = Calendar.getInstance();
        JsonArray out = new JsonArray();
        for (int slot = 0; slot < 5; slot++) {
            Forecast f = area.forecast(slot);
            JsonObject item = new JsonObject();
            item.addProperty("title", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1] + (slot % 2 == 0 ? "白天" : "夜间"));
            item.addProperty("year", new SimpleDateFormat("yyyy", Locale.US).format(day.getTime()));
            item.addProperty("date", new SimpleDateFormat("MM/dd", Locale.US).format(day.getTime()));
            item.addProperty("weather", f.weather);
            item.addProperty("wind", f.direction);
            item.addProperty("level", f.force());
            item.addProperty("gust", f.gust());
            item.addProperty("wave", f.wave());
            item.addProperty("visibility", f.visibility());
            item.addProperty("bigWind", f.windLevel());
            item.addProperty("bigWave", f.waveLevel());
            item.addProperty("bigFog", f.fogLevel());
            out.add(item);
            if (slot % 2 == 1) day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return backend.ok(Backend.wrap(out));
    }

    private Area area(String id) {
        try {
            return areas.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The seven-day outlook of a fishing ground, by its name. */
    private StandInHosts.Reply sevenDays(String name) {
        for (Area area : areas.values()) {
            if (area.type == FISHERY && area.name.equals(name)) {
                JsonObject data = new JsonObject();
                data.addProperty("fishery_name", area.name);
                data.addProperty("publishDate", new SimpleDateFormat("yyyy-MM-dd 06:00", Locale.US)
                        .format(Calendar.getInstance().getTime()));
                data.addProperty("contents", area.outlook());
                data.addProperty("isLatest", 1);
                return backend.ok(Backend.wrap(data));
            }
        }
        return backend.fail(Backend.CODE_FAILED, "没有该渔场的七天预报");
    }

    private StandInHosts.Reply feedback(Backend.User user, String text) {
        if (text.isEmpty()) return backend.fail(Backend.CODE_FAILED, "反馈内容为空");
        int uid = user == null ? 0 : user.uid;
        List<String> texts = feedback.get(uid);
        if (texts == null) feedback.put(uid, texts = new ArrayList<>());
        texts.add(text);
        return backend.ok(new JsonObject());
    }

    /** The typhoon warning in force now ({"typhoon":false} when none). */
    synchronized JsonObject currentTyphoon() {
        long now = System.currentTimeMillis();
        JsonObject info = new JsonObject();
        for (Typhoon t : typhoons) {
            if (t.start <= now && now < t.end) {
                info.addProperty("title", t.name + "正在影响近海海域");
                info.addProperty("content", t.name + "中心附近最大风力12级，请注意防范");
                info.addProperty("url", "http://api.marinelink.example:18000/appStatic/typhoon?no=" + t.number);
                info.addProperty("typhoon", true);
                return info;
            }
        }
        info.addProperty("typhoon", false);
        return info;
    }

    /** Today's fishery forecast (isPrev 0), or the seven-day outlook (isPrev above 0), of every area. */
    private StandInHosts.Reply fisheryForecast(String isPrev) {
        boolean outlook = !isPrev.isEmpty() && !"0".equals(isPrev);
        int slot = isDaytime(Calendar.getInstance()) ? 0 : 1;
        JsonObject data = new JsonObject();
        data.addProperty("date", todayAt(6));
        JsonArray list = new JsonArray();
        for (Area area : areas.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", area.id);
            item.addProperty("type", area.type);
            item.addProperty("fisheryName", area.name);
            item.addProperty("contents", outlook ? area.outlook() : area.forecast(slot).text());
            list.add(item);
        }
        data.add("weatherList", list);
        return backend.ok(Backend.wrap(data));
    }

    private StandInHosts.Reply seaAliases(String type) {
        String[] aliases = SEA_ALIASES.get(parseInt(type));
        if (aliases == null) return backend.fail(Backend.CODE_FAILED, "没有该类海域");
        JsonArray out = new JsonArray();
        for (String alias : aliases) {
            JsonObject item = new JsonObject();
            item.addProperty("alias", alias);
            out.add(item);
        }
        return backend.ok(Backend.wrap(out));
    }

    /**
     * The forecast table of a sea area (the first of the type when none is named): two zones, each
     * 24/48/72 hours ahead. A phone that already holds today's issue (its date) gets no table.
     */
    private StandInHosts.Reply seaDetails(int type, String alias, String date) {
        String[] aliases = SEA_ALIASES.get(type);
        int index = alias.isEmpty() ? 0 : java.util.Arrays.asList(aliases).indexOf(alias);
        if (index < 0) return backend.fail(Backend.CODE_FAILED, "没有该海域");
        String issued = new SimpleDateFormat("yyyy-MM-dd 06:00", Locale.US).format(Calendar.getInstance().getTime());
        JsonObject info = new JsonObject();
        info.addProperty("alias", aliases[index]);
        info.addProperty("date", issued);
        if (issued.equals(date)) return backend.ok(Backend.wrap(info));
        info.add("desc", seaRow("时效", "天气现象", "风向", "风力", "浪高", "能见度"));
        JsonArray data = new JsonArray();
        for (int zone = 0; zone < 2; zone++) {
            JsonArray rows = new JsonArray();
            for (int h = 1; h <= 3; h++) {
                Forecast f = new Forecast(type * 7 + index * 3 + zone, 2 * h);
                rows.add(seaRow(24 * h + "小时", f.weather, f.direction, f.force(), f.wave(), f.visibility()));
            }
            JsonObject zoneData = new JsonObject();
            zoneData.add("content", rows);
            data.add(zoneData);
        }
        info.add("data", data);
        return backend.ok(Backend.wrap(info));
    }

    private static JsonObject seaRow(String hour, String weather, String direction, String power, String wave,
                                     String visibility) {
        JsonObject row = new JsonObject();
        row.addProperty("forecastHour", hour);
        row.addProperty("weatherPhenomena", weather);
        row.addProperty("windDirection", direction);
        row.addProperty("windPower", power);
        row.addProperty("waveHeight", wave);
        row.addProperty("visibility", visibility);
        return row;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Day time as the app counts it: 06:00 to 18:00. */
    private static boolean isDaytime(Calendar time) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    private static long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A forecast area; seed sets its weather and wind from day to day. */
    private static final class Area {
        final int id;
        final String name;
        final int type;
        final int seed;

        Area(int id, String name, int type, int seed) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.seed = seed;
        }

        /** Slot 0/1: today day/night, 2/3: tomorrow, and so on. */
        Forecast forecast(int slot) {
            return new Forecast(seed, slot);
        }

        JsonObject toInfo() {
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("name", name);
            info.addProperty("type", type);
            return info;
        }

        String outlook() {
            StringBuilder text = new StringBuilder();
            Calendar day = Calendar.getInstance();
            for (int d = 0; d < 7; d++) {
                if (d > 0) text.append('\n');
                text.append(new SimpleDateFormat("MM月dd日", Locale.US).format(day.getTime())).append(' ')
                        .append(forecast(2 * d).text());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return text.toString();
        }
    }

    /** One forecast slot worked out from an area's seed: weather, wind (Beaufort), waves, visibility. */
    private static final class Forecast {
        final String weather;
        final String direction;
        final int low;

        Forecast(int seed, int slot) {
            weather = WEATHERS[(seed + slot) % WEATHERS.length];
            direction = DIRECTIONS[(seed + slot / 2) % DIRECTIONS.length];
            low = 3 + (seed + slot) % 5;
        }

        String force() {
            return low + "-" + (low + 1) + "级";
        }

        String gust() {
            return (low + 2) + "级";
        }

        String wave() {
            return (low + 1) / 2.0 + "-" + (low + 1) / 2.0 * 1.5 + "米";
        }

        String visibility() {
            return "雾".equals(weather) ? "小于1公里" : "10公里";
        }

        /** Flag levels 1 to 4 (blue to red), 0 for none. */
        int windLevel() {
            return Math.max(0, Math.min(4, low + 1 - 7));
        }

        int waveLevel() {
            double high = (low + 1) / 2.0 * 1.5;
            return high >= 6 ? 2 : high >= 4 ? 1 : 0;
        }

        int fogLevel() {
            return "雾".equals(weather) ? 1 : 0;
        }

        String text() {
            return weather + " " + direction + force() + " 阵风" + gust() + " 浪高" + wave() + " 能见度" + visibility();
        }
    }

    private static final class Typhoon {
        final String number;
        final String name;
        final long start;
        long end;

        Typhoon(String number, String name, long start, long end) {
            this.number = number;
            this.name = name;
            this.start = start;
            this.end = end;
        }
    }
}

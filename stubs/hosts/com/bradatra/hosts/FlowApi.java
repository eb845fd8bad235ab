/*
 * Stand-in for the backend's data-traffic endpoints: each user's flow packages and internet
 * sessions, from which it computes the remaining flow, today's use, the daily totals, per-package use, the
 * bill pages and the flow saved by the traffic-saving modes; the traffic-saving settings; the flow-threshold
 * notice sent in globalData; and the whitelist heartbeat. At sea (HST-NETMODE 1) the ship's link carries
 * nothing of a user whose flow is used up, so such a user's calls that reach these endpoints fail (504), the
 * heartbeat aside.
 */
package com.bradatra.hosts;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FlowApi implements Backend.Endpoints {

    /** The backend's config of low-flow notices: flag n is sent once the flow left falls below THRESHOLDS_MB[n-1]. */
    static final int[] THRESHOLDS_MB = {100, 20};
    /** Bill rows per page. */
    static final int PAGE_SIZE = 10;
    /** Share of the flow a session would have used that each traffic pattern saves (1 normal, 2 images, 3 no video). */
    private static final double[] SAVE_RATIO = {0, 0, 0.3, 0.5};
    /** Yuan per MB, to price the saved flow. */
    private static final double YUAN_PER_MB = 0.1;
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A flow package the user bought: its name (e.g. "1.5G"), size and last valid day (yyyy-MM-dd). */
    public static final class FlowPackage {
        final String name;
        final double totalMb;
        final String invalidDate;
        double usedMb;

        FlowPackage(String name, double totalMb, String invalidDate) {
            this.name = name;
            this.totalMb = totalMb;
            this.invalidDate = invalidDate;
        }
    }

    /** One internet session on the ship: when, how much, and the traffic pattern in force. */
    public static final class Session {
        final Date login;
        final Date logout;
        final double flowMb;
        final int pattern;
        final String ip;
        final String ship;

        Session(Date login, Date logout, double flowMb, int pattern, String ip, String ship) {
            this.login = login;
            this.logout = logout;
            this.flowMb = flowMb;
            this.pattern = pattern;
            this.ip = ip;
            this.ship = ship;
        }
    }

    private static final class Account {
        final List<FlowPackage> packages = new ArrayList<>();
        final List<Session> sessions = new ArrayList<>();
        String allowExternalUpdates = "0";
    }

    private final Backend backend;
    private final Map<Integer, Account> accounts = new HashMap<>();

    private static final Map<Backend, FlowApi> INSTANCES = new HashMap<>();

    FlowApi(Backend backend) {
        this.backend = backend;
        synchronized (INSTANCES) {
            INSTANCES.put(backend, this);
        }
    }

    /** The flow endpoints registered in that backend. */
    public static FlowApi of(Backend backend) {
        synchronized (INSTANCES) {
            return INSTANCES.get(backend);
        }
    }

    private Account account(Backend.User user) {
        Account account = accounts.get(user.uid);
        if (account == null) {
            account = new Account();
            accounts.put(user.uid, account);
        }
        return account;
    }

    /** The user buys a package of totalMb, valid until the given day (yyyy-MM-dd). */
    public synchronized void addPackage(Backend.User user, String name, double totalMb, String invalidDate) {
        account(user).packages.add(new FlowPackage(name, totalMb, invalidDate));
    }

    /** The user was online from login for the given minutes and used flowMb, under their current pattern. */
    public synchronized void addSession(Backend.User user, Date login, int minutes, double flowMb) {
        int pattern = parsePattern(user.trafficPatterns);
        Date logout = new Date(login.getTime() + minutes * 60000L);
        account(user).sessions.add(new Session(login, logout, flowMb, pattern, "10.20.0." + (100 + user.uid % 100),
                "MV Northern Star"));
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        if ("foundation/checkInternetHeartbeatsV1".equals(path)) return heartbeat(request);
        if (!path.startsWith("user/") || !PATHS.contains(path.substring(5))) return null;
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(4999, "请先登录");
        Account account = account(user);
        if ("1".equals(request.headers.get("hst-netmode")) && !account.packages.isEmpty() && flowLeft(account) <= 0) {
            return new StandInHosts.Reply(504, "text/plain", "Gateway Timeout");
        }
        Object localData;
        switch (path.substring(5)) {
            case "getFlowInfoV1":
                localData = globalData(account, request);
                break;
            case "getUserFlowTotalV1":
                localData = dailyTotals(account);
                break;
            case "getFlowComboUseV1":
                localData = comboUse(account);
                break;
            case "getInternetDetailsListV2":
                localData = billPage(account, user, request.param("endTime"));
                break;
            case "setTrafficPatternsV1":
                if (!String.valueOf(user.uid).equals(request.param("userid"))) return backend.fail(1, "用户不匹配");
                user.trafficPatterns = String.valueOf(parsePattern(request.param("patterns")));
                account.allowExternalUpdates = "1".equals(request.param("allowExternalUpdates")) ? "1" : "0";
                localData = null;
                break;
            default: // getSaveFlowInfoV1
                localData = savedFlow(account);
        }
        JsonObject data = localData == null ? new JsonObject() : Backend.wrap(localData);
        data.add("globalData", new Gson().toJsonTree(globalData(account, request)));
        return backend.ok(data);
    }

    private static final List<String> PATHS = java.util.Arrays.asList("getFlowInfoV1", "getUserFlowTotalV1",
            "getFlowComboUseV1", "getInternetDetailsListV2", "setTrafficPatternsV1", "getSaveFlowInfoV1");

    /** is=1: the user still has flow, so the internet is there for them; 0: none left. */
    private StandInHosts.Reply heartbeat(StandInHosts.Request request) {
        Backend.User user = backend.userOf(request);
        if (user != null && !String.valueOf(user.uid).equals(request.param("userid"))) user = null;
        Map<String, Object> is = new LinkedHashMap<>();
        Account account = user == null ? null : accounts.get(user.uid);
        is.put("is", account != null && flowLeft(account) > 0 ? 1 : 0);
        return backend.ok(Backend.wrap(is));
    }

    /** Charges the sessions, oldest first, to the packages in the order bought, each while it is valid. */
    private static void charge(Account account) {
        for (FlowPackage p : account.packages) p.usedMb = 0;
        List<Session> sessions = new ArrayList<>(account.sessions);
        Collections.sort(sessions, (a, b) -> a.login.compareTo(b.login));
        for (Session s : sessions) {
            double due = s.flowMb;
            String day = format(DAY, s.login);
            for (FlowPackage p : account.packages) {
                if (due <= 0) break;
                if (p.invalidDate.compareTo(day) < 0) continue;
                double take = Math.min(due, p.totalMb - p.usedMb);
                p.usedMb += take;
                due -= take;
            }
        }
    }

    /** Flow left over the packages still valid today, after the sessions are charged to them. */
    private static double flowLeft(Account account) {
        charge(account);
        String today = format(DAY, new Date());
        double left = 0;
        for (FlowPackage p : account.packages) {
            if (p.invalidDate.compareTo(today) >= 0) left += p.totalMb - p.usedMb;
        }
        return left;
    }

    private static double usedOn(Account account, String day) {
        double used = 0;
        for (Session s : account.sessions) {
            if (format(DAY, s.login).equals(day)) used += s.flowMb;
        }
        return used;
    }

    private static Map<String, Object> globalData(Account account, StandInHosts.Request request) {
        double left = flowLeft(account);
        Map<String, Object> global = new LinkedHashMap<>();
        global.put("flowLeft", mb(left));
        global.put("dayCostFlow", mb(usedOn(account, format(DAY, new Date()))));
        global.put("queryDate", format("yyyy-MM-dd HH:mm", new Date()));
        global.put("netMode", "1".equals(request.headers.get("hst-netmode")) ? 1 : 2);
        if (!account.packages.isEmpty()) {
            int flag = 0;
            for (int i = 0; i < THRESHOLDS_MB.length; i++) {
                if (left < THRESHOLDS_MB[i]) flag = i + 1;
            }
            Map<String, Object> threshold = new LinkedHashMap<>();
            threshold.put("flag", flag);
            threshold.put("title", "流量不足提醒");
            threshold.put("info", flag == 0 ? "流量充足" : "您的剩余流量已不足" + THRESHOLDS_MB[flag - 1] + "M，当前剩余"
                    + mb(left) + "M，请及时充值。");
            global.put("flowThreshold", threshold);
        }
        return global;
    }

    /** Flow used on each of the last 7 days, oldest first. */
    private static List<Map<String, Object>> dailyTotals(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (account.sessions.isEmpty()) return list;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", format("MM/dd", day.getTime()));
            row.put("flow", Math.round(usedOn(account, format(DAY, day.getTime())) * 100) / 100.0);
            list.add(row);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private static Map<String, Object> comboUse(Account account) {
        charge(account);
        String today = format(DAY, new Date());
        boolean usingFound = false;
        List<Map<String, Object>> combos = new ArrayList<>();
        for (FlowPackage p : account.packages) {
            boolean expired = p.invalidDate.compareTo(today) < 0;
            double left = expired ? 0 : p.totalMb - p.usedMb;
            boolean using = !usingFound && !expired && left > 0;
            usingFound |= using;
            Map<String, Object> combo = new LinkedHashMap<>();
            combo.put("expire", expired ? 1 : 0);
            combo.put("beUsing", using ? 1 : 0);
            combo.put("name", p.name);
            combo.put("flowLeft", mb(left) + "M");
            combo.put("usedPercent", String.valueOf((int) Math.round(p.usedMb * 100 / p.totalMb)));
            combo.put("invalidDate", p.invalidDate);
            combo.put("used", mb(p.usedMb) + "M");
            combos.add(combo);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("comboList", combos);
        return info;
    }

    /**
     * One page of sessions, newest first, older than endTime (all when empty), within one month: monthEnd 1
     * when the page reaches that month's first session, last when nothing older is left.
     */
    private static Map<String, Object> billPage(Account account, Backend.User user, String endTime) {
        List<Session> sessions = new ArrayList<>(account.sessions);
        Collections.sort(sessions, (a, b) -> b.login.compareTo(a.login));
        String end = endTime.isEmpty() ? format(TIME, new Date()) : endTime;
        List<Session> older = new ArrayList<>();
        for (Session s : sessions) {
            if (format(TIME, s.login).compareTo(end) < 0) older.add(s);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        String month = older.isEmpty() ? format("yyyy-MM", new Date()) : format("yyyy-MM", older.get(0).login);
        int taken = 0;
        for (Session s : older) {
            if (taken == PAGE_SIZE || !format("yyyy-MM", s.login).equals(month)) break;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("account", user.phone);
            row.put("currentShip", s.ship);
            row.put("loginTime", format(TIME, s.login));
            row.put("logoutTime", format(TIME, s.logout));
            row.put("loginIp", s.ip);
            row.put("macAddress", "");
            row.put("useTime", (s.logout.getTime() - s.login.getTime()) / 60000.0);
            row.put("useFlow", mb(s.flowMb) + "M");
            row.put("useMoney", 0);
            row.put("explain", format("MM-dd HH:mm", s.login) + " ~ " + format("MM-dd HH:mm", s.logout));
            rows.add(row);
            taken++;
        }
        boolean last = taken == older.size();
        boolean monthEnd = last || !format("yyyy-MM", older.get(taken).login).equals(month);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", rows);
        page.put("monthEnd", monthEnd ? 1 : 0);
        page.put("year", month);
        page.put("current", mb(usedIn(account, format("yyyy-MM", new Date()))));
        page.put("previous", mb(usedIn(account, format("yyyy-MM", previous.getTime()))));
        page.put("last", last);
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("field", "loginTime");
        field.put("endTime", end);
        page.put("queryField", field);
        return page;
    }

    private static double usedIn(Account account, String month) {
        double used = 0;
        for (Session s : account.sessions) {
            if (format("yyyy-MM", s.login).equals(month)) used += s.flowMb;
        }
        return used;
    }

    /** Saved yesterday and in all: what each session's pattern kept off the link, priced per MB. */
    private static Map<String, Object> savedFlow(Account account) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = format(DAY, yesterday.getTime());
        double onDay = 0;
        double total = 0;
        for (Session s : account.sessions) {
            double saved = s.flowMb * SAVE_RATIO[s.pattern] / (1 - SAVE_RATIO[s.pattern]);
            total += saved;
            if (format(DAY, s.login).equals(day)) onDay += saved;
        }
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("yestodaySaveFlow", mb(onDay) + "M");
        flow.put("totalSaveFlow", mb(total) + "M");
        flow.put("totalSaveMoney", mb(total * YUAN_PER_MB) + "元");
        return flow;
    }

    private static int parsePattern(String pattern) {
        try {
            int p = Integer.parseInt(pattern);
            return p >= 1 && p <= 3 ? p : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** MB as text with at most two decimals: 1024 -> "1024", 12.5 -> "12.5". */
    static String mb(double value) {
        String text = String.format(Locale.US, "%.2f", value);
        return text.replaceAll("\\.?0+$", "");
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}

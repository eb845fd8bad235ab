/*
 * Stand-in for the backend's "My" page endpoints: logout, profile (nickname, signature, gender, avatar), ID
 * pictures and the real-name check, feedback, and the level, experience and shell records of each user.
 */
package com.bradatra.hosts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MyApi implements Backend.Endpoints {

    /** Experience needed to reach each level (index = level - 1) and the level names. */
    private static final int[] LEVEL_EXP = {0, 100, 300, 600, 1000};
    private static final String[] LEVEL_NAMES = {"见习水手", "水手", "水手长", "大副", "船长"};
    private static final int PAGE = 10;

    private final Backend backend;
    /** Per uid: the feedback texts, experience and shell records, the uploaded files by kind ("avatar", "front"...). */
    private final Map<Integer, List<String>> feedback = new HashMap<>();
    private final Map<Integer, List<Record>> experience = new HashMap<>();
    private final Map<Integer, List<Record>> shells = new HashMap<>();
    private final Map<Integer, Map<String, String>> uploads = new HashMap<>();
    private int nextRecord = 1;

    MyApi(Backend backend) {
        this.backend = backend;
    }

    /** One experience or shell record: what it was for, when, and the amount (shells: negative when spent). */
    static final class Record {
        final int id;
        final String what;
        final String when;
        final int amount;

        Record(int id, String what, String when, int amount) {
            this.id = id;
            this.what = what;
            this.when = when;
            this.amount = amount;
        }
    }

    public synchronized void addExperience(Backend.User user, String what, int amount) {
        list(experience, user.uid).add(new Record(nextRecord++, what, now(), amount));
    }

    public synchronized void addShells(Backend.User user, String what, int amount) {
        list(shells, user.uid).add(new Record(nextRecord++, what, now(), amount));
    }

    public synchronized List<String> feedbackOf(Backend.User user) {
        return new ArrayList<>(list(feedback, user.uid));
    }

    /** The address of the file of that kind the user uploaded last, or null. */
    public synchronized String uploadOf(Backend.User user, String kind) {
        Map<String, String> files = uploads.get(user.uid);
        return files == null ? null : files.get(kind);
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        String kind;
        switch (path) {
            case "user/doLogoutV1": kind = null; break;
            case "user/getUserLevelV1": kind = null; break;
            case "user/getUserExpInfoV1": kind = null; break;
            case "user/getUserShellInfoV1": kind = null; break;
            case "user/setFeedbackV1": kind = null; break;
            case "user/setPersonalDataV1": kind = null; break;
            case "user/setIdCardPicV1": kind = null; break;
            case "upload/userAvatarV1": kind = "avatar"; break;
            case "upload/personFrontPicV1": kind = "front"; break;
            case "upload/personBackPicV1": kind = "back"; break;
            case "upload/personHandheldPicV1": kind = "handheld"; break;
            default: return null;
        }
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "not logged in");
        if (kind != null) return upload(user, kind, request);
        switch (path) {
            case "user/doLogoutV1":
                user.token = null;
                user.ssoTicket = null;
                user.logined = false;
                return backend.ok(Backend.wrap(null));
            case "user/getUserLevelV1":
                return backend.ok(Backend.wrap(level(user)));
            case "user/getUserExpInfoV1":
                return backend.ok(Backend.wrap(page(list(experience, user.uid), request, true, sum(user.uid, experience))));
            case "user/getUserShellInfoV1":
                return backend.ok(Backend.wrap(page(list(shells, user.uid), request, false, sum(user.uid, shells))));
            case "user/setFeedbackV1": {
                String contents = request.param("contents");
                if (contents == null || contents.trim().isEmpty()) return backend.fail(Backend.CODE_FAILED, "反馈内容不能为空");
                list(feedback, user.uid).add(contents);
                return backend.ok(Backend.wrap(null));
            }
            case "user/setPersonalDataV1":
                return personalData(user, request);
            default: // user/setIdCardPicV1
                return idCard(user, request);
        }
    }

    private StandInHosts.Reply upload(Backend.User user, String kind, StandInHosts.Request request) {
        String type = request.headers.get("content-type");
        if (type == null || !type.startsWith("multipart/") || !request.body.contains("filename=")) {
            return backend.fail(Backend.CODE_FAILED, "no file");
        }
        String url = "http://img.marinelink.example/" + kind + "/" + user.uid + "/" + nextRecord++ + ".jpg";
        Map<String, String> files = uploads.get(user.uid);
        if (files == null) uploads.put(user.uid, files = new LinkedHashMap<>());
        files.put(kind, url);
        Map<String, String> image = new LinkedHashMap<>();
        image.put("path", url);
        return backend.ok(Backend.wrap(image));
    }

    private StandInHosts.Reply personalData(Backend.User user, StandInHosts.Request request) {
        String nickname = request.params.get("nickname");
        String avatar = request.params.get("avatar");
        String signature = request.params.get("signature");
        String gender = request.params.get("gender");
        if (nickname != null && nickname.trim().isEmpty()) return backend.fail(Backend.CODE_FAILED, "昵称不能为空");
        if (avatar != null && !avatar.equals(uploadOf(user, "avatar"))) return backend.fail(Backend.CODE_FAILED, "头像未上传");
        if (gender != null && !gender.matches("[0-2]")) return backend.fail(Backend.CODE_FAILED, "性别无效");
        if (nickname != null) user.nickname = nickname.trim();
        if (avatar != null) user.avatar = avatar;
        if (signature != null) user.signature = signature;
        if (gender != null) user.gender = Integer.parseInt(gender);
        return backend.ok(Backend.wrap(null));
    }

    /** The ID pictures must be the ones this user uploaded (front and back at least); the check then is in review. */
    private StandInHosts.Reply idCard(Backend.User user, StandInHosts.Request request) {
        if (user.checkStatus == 3) return backend.fail(Backend.CODE_FAILED, "已认证");
        String front = request.params.get("personFrontPic");
        String back = request.params.get("personBackPic");
        String handheld = request.params.get("personHandheldPic");
        if (front == null || !front.equals(uploadOf(user, "front")) || back == null || !back.equals(uploadOf(user, "back"))
                || handheld != null && !handheld.isEmpty() && !handheld.equals(uploadOf(user, "handheld"))) {
            return backend.fail(Backend.CODE_FAILED, "请上传身份证照片");
        }
        user.checkStatus = 2;
        return backend.ok(Backend.wrap(null));
    }

    private Map<String, Object> level(Backend.User user) {
        int exp = sum(user.uid, experience);
        int level = 1;
        while (level < LEVEL_EXP.length && exp >= LEVEL_EXP[level]) level++;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("levelName", LEVEL_NAMES[level - 1]);
        info.put("experience", exp);
        int max = level < LEVEL_EXP.length ? LEVEL_EXP[level] : LEVEL_EXP[LEVEL_EXP.length - 1];
        info.put("nextLevelExp", Math.max(0, max - exp));
        Map<String, Object> interval = new LinkedHashMap<>();
        interval.put("min", LEVEL_EXP[level - 1]);
        interval.put("max", max);
        info.put("expInterval", interval);
        info.put("shell", sum(user.uid, shells));
        return info;
    }

    /** The records after lastId (0: from the newest), newest first, PAGE at a time. */
    private Map<String, Object> page(List<Record> records, StandInHosts.Request request, boolean exp, int total) {
        int lastId = 0;
        try {
            String p = request.params.get("lastId");
            if (p != null) lastId = Integer.parseInt(p);
        } catch (NumberFormatException ignored) {
        }
        List<Map<String, Object>> out = new ArrayList<>();
        boolean more = false;
        int last = 0;
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (lastId > 0 && r.id >= lastId) continue;
            if (out.size() == PAGE) {
                more = true;
                break;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(exp ? "origin" : "content", r.what);
            item.put("created_at", r.when);
            item.put(exp ? "experience" : "number", (r.amount > 0 ? "+" : "") + r.amount);
            out.add(item);
            last = r.id;
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put(exp ? "experience" : "shell", total);
        page.put("list", out);
        page.put("lastId", last);
        page.put("more", more);
        return page;
    }

    private int sum(int uid, Map<Integer, List<Record>> of) {
        int total = 0;
        for (Record r : list(of, uid)) total += r.amount;
        return total;
    }

    private static <T> List<T> list(Map<Integer, List<T>> of, int uid) {
        List<T> l = of.get(uid);
        if (l == null) of.put(uid, l = new ArrayList<>());
        return l;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}

/*
 * Stand-in backend endpoints of the chat jobs: IM tokens, friend requests, friendships and remarks,
 * groups and their members (each change told to the members through the IM as a group notification) and
 * their pictures, official accounts and their posts (brought to each user through the IM). Data is kept in
 * memory per user id (ids are never reused, so a reset of the backend's users leaves nothing behind that a
 * new user could see).
 */
package com.bradatra.hosts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.rong.imlib.ImCloud;

final class ImApi implements Backend.Endpoints {

    /** A friend request: from asks to; state 0 pending, 1 accepted. */
    private static final class Request {
        final int from;
        final int to;
        final String message;
        /** The remark the sender gives the new friend. */
        final String note;
        int state;

        Request(int from, int to, String message, String note) {
            this.from = from;
            this.to = to;
            this.message = message;
            this.note = note == null ? "" : note;
        }
    }

    private static final class Group {
        int groupId;
        String name;
        String avatar = "";
        int owner;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    private static final class Service {
        String serviceId;
        String nickname;
        String avatar = "";
        String introduce;
        String officialFlag = "1";
    }

    private static final class Post {
        int msgId;
        String serviceId;
        String title;
        String intro;
        int targetType;
        long created_at;
    }

    private final Backend backend;
    private final Gson gson = new Gson();
    private final List<Request> requests = new ArrayList<>();
    /** friendships, both ways: user id -> friend id -> the remark the user gave. */
    private final Map<Integer, Map<Integer, String>> friends = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private int nextGroupId = 500;
    /** The group pictures uploaded, by their address. */
    private final Map<String, String> groupPictures = new LinkedHashMap<>();
    /** Per user, the posts the IM has brought them. */
    private final Map<Integer, Set<Integer>> postsSent = new LinkedHashMap<>();

    ImApi(Backend backend) {
        this.backend = backend;
        Service service = new Service();
        service.serviceId = "S1";
        service.nickname = "Fleet News";
        service.introduce = "News for crews at sea";
        services.put(service.serviceId, service);
        addPost("S1", "Port closed", "The port is closed for the storm");
        addPost("S1", "Crew change", "Crew changes resume on Monday");
    }

    private void addPost(String sid, String title, String intro) {
        Post post = new Post();
        post.msgId = posts.size() + 1;
        post.serviceId = sid;
        post.title = title;
        post.intro = intro;
        post.created_at = System.currentTimeMillis() / 1000;
        posts.add(post);
    }

    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        if (!path.startsWith("im/") && !path.equals("upload/imGroupAvatarV1")) return null;
        Backend.User me = backend.userOf(request);
        if (me == null) return backend.fail(Backend.CODE_FAILED, "not logged in");
        switch (path) {
            case "im/getTokenV1": return token(me);
            case "im/searchUserByPhoneV1": return search(me, request.param("phone"));
            case "im/applyForFriendV1": return apply(me, request);
            case "im/getPendingRequestV1": return pending(me);
            case "im/agreeAddFriendsV1": return agree(me, request);
            case "im/getFriendsListV1": return friendList(me);
            case "im/getFriendsHomeV1": return home(me, request);
            case "im/setFriendsInfoV1": return remark(me, request);
            case "im/unfriendV1": return unfriend(me, request);
            case "im/setGroupV1": return createGroup(me, request);
            case "im/getGroupListV1": return groupList(me);
            case "im/getGroupInfoV1": return groupInfo(me, request.param("groupid"));
            case "im/updateGroupV1": return updateGroup(me, request);
            case "im/setPullJoinGroupV1": return pull(me, request);
            case "im/kickedGroupV1": return kick(me, request);
            case "im/quitGroupV1": return quit(me, request);
            case "im/dismissGroupV1": return dismiss(me, request);
            case "upload/imGroupAvatarV1": return uploadPicture(me, request);
            case "im/getServiceAccountV1": return serviceList();
            case "im/getServiceAccountHomeV1": return serviceHome(request.param("sid"));
            case "im/getMsgByAndroidV1": return post(request.param("msgId"));
            default: return null;
        }
    }

    private StandInHosts.Reply token(Backend.User me) {
        me.rongYunToken = UUID.randomUUID().toString();
        ImCloud.registerToken(me.rongYunToken, String.valueOf(me.uid));
        sendPosts(me);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("token", me.rongYunToken);
        return backend.ok(Backend.wrap(out));
    }

    /** The official accounts' posts reach each user once, through the IM, when their app first gets a token. */
    private void sendPosts(Backend.User me) {
        Set<Integer> sent = postsSent.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
        for (Post post : posts) {
            if (!sent.add(post.msgId)) continue;
            JsonObject content = new JsonObject();
            content.addProperty("extra", gson.toJson(postInfo(post)));
            ImCloud.send(String.valueOf(me.uid), "SYSTEM", post.serviceId, post.serviceId, "HST:PublicService",
                    content.toString());
        }
    }

    /**
     * Tells the users of a group event through the IM: a group notification from the operator, with the
     * users it is about (data) and the group as the app stores it (extra).
     */
    private void notifyGroup(Set<Integer> to, Backend.User operator, Group group, String operation,
                             List<Integer> targets, Object extra) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operatorNickname", operator.nickname);
        data.put("targetGroupName", group.name);
        data.put("timestamp", System.currentTimeMillis());
        List<String> ids = new ArrayList<>();
        for (Integer id : targets) ids.add(String.valueOf(id));
        data.put("targetUserIds", ids);
        JsonObject content = new JsonObject();
        content.addProperty("operatorUserId", String.valueOf(operator.uid));
        content.addProperty("operation", operation);
        content.addProperty("data", gson.toJson(data));
        content.addProperty("message", "");
        if (extra != null) content.addProperty("extra", gson.toJson(extra));
        for (Integer uid : new ArrayList<>(to)) {
            ImCloud.send(String.valueOf(uid), "GROUP", String.valueOf(group.groupId), String.valueOf(operator.uid),
                    "RC:GrpNtf", content.toString());
        }
    }

    private Backend.User byUid(String uid) {
        if (uid == null) return null;
        for (Backend.User user : backend.users()) {
            if (String.valueOf(user.uid).equals(uid.trim())) return user;
        }
        return null;
    }

    private Map<Integer, String> friendsOf(int uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private Map<String, Object> friendInfo(Backend.User me, Backend.User other) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", other.uid);
        info.put("phone", other.phone);
        info.put("nickname", other.nickname);
        info.put("realname", other.realName);
        info.put("note", friendsOf(me.uid).getOrDefault(other.uid, ""));
        info.put("avatar", other.avatar);
        info.put("gender", other.gender);
        info.put("signature", other.signature);
        info.put("friends", friendsOf(me.uid).containsKey(other.uid));
        return info;
    }

    private StandInHosts.Reply search(Backend.User me, String phone) {
        Backend.User found = phone == null ? null : backend.user(phone.trim());
        Map<String, Object> out = new LinkedHashMap<>();
        if (found != null) out.put("user", friendInfo(me, found));
        return backend.ok(Backend.wrap(out));
    }

    private StandInHosts.Reply apply(Backend.User me, StandInHosts.Request request) {
        Backend.User to = byUid(request.param("fromid"));
        if (to == null || to.uid == me.uid) return backend.fail(Backend.CODE_FAILED, "no such user");
        if (friendsOf(me.uid).containsKey(to.uid)) return backend.fail(Backend.CODE_FAILED, "already friends");
        requests.removeIf(r -> r.from == me.uid && r.to == to.uid && r.state == 0);
        requests.add(new Request(me.uid, to.uid, request.param("message"), request.param("note")));
        return backend.ok(Backend.wrap(null));
    }

    /** Requests the user sent (type 0) and received (type 1), newest first. */
    private StandInHosts.Reply pending(Backend.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.from != me.uid && r.to != me.uid) continue;
            Backend.User other = byUid(String.valueOf(r.from == me.uid ? r.to : r.from));
            if (other == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fromid", other.uid);
            item.put("nickname", other.nickname);
            item.put("avatar", other.avatar);
            item.put("type", r.from == me.uid ? 0 : 1);
            item.put("state", r.state);
            item.put("mobile", false);
            list.add(item);
        }
        return backend.ok(Backend.wrap(mapOf("list", list)));
    }

    private StandInHosts.Reply agree(Backend.User me, StandInHosts.Request request) {
        Backend.User from = byUid(request.param("fromid"));
        Request pending = null;
        for (Request r : requests) {
            if (from != null && r.from == from.uid && r.to == me.uid && r.state == 0) pending = r;
        }
        if (pending == null) return backend.fail(Backend.CODE_FAILED, "no such request");
        pending.state = 1;
        friendsOf(me.uid).put(from.uid, "");
        friendsOf(from.uid).put(me.uid, pending.note);
        return backend.ok(Backend.wrap(null));
    }

    private StandInHosts.Reply friendList(Backend.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer uid : friendsOf(me.uid).keySet()) {
            Backend.User friend = byUid(String.valueOf(uid));
            if (friend != null) list.add(friendInfo(me, friend));
        }
        return backend.ok(Backend.wrap(mapOf("list", list)));
    }

    private StandInHosts.Reply home(Backend.User me, StandInHosts.Request request) {
        Backend.User other = byUid(request.param("fromid"));
        if (other == null) return backend.fail(Backend.CODE_FAILED, "no such user");
        Map<String, Object> home = friendInfo(me, other);
        home.put("level", "");
        return backend.ok(Backend.wrap(home));
    }

    private StandInHosts.Reply remark(Backend.User me, StandInHosts.Request request) {
        Backend.User other = byUid(request.param("fromid"));
        if (other == null || !friendsOf(me.uid).containsKey(other.uid)) {
            return backend.fail(Backend.CODE_FAILED, "not a friend");
        }
        String note = request.param("note");
        friendsOf(me.uid).put(other.uid, note == null ? "" : note);
        return backend.ok(Backend.wrap(null));
    }

    private StandInHosts.Reply unfriend(Backend.User me, StandInHosts.Request request) {
        Backend.User other = byUid(request.param("fromid"));
        if (other == null || friendsOf(me.uid).remove(other.uid) == null) {
            return backend.fail(Backend.CODE_FAILED, "not a friend");
        }
        friendsOf(other.uid).remove(me.uid);
        return backend.ok(Backend.wrap(null));
    }

    private Map<String, Object> groupBasic(Group group) {
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("groupId", group.groupId);
        basic.put("name", group.name);
        basic.put("avatar", group.avatar);
        return basic;
    }

    private List<Map<String, Object>> members(Backend.User me, Group group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer uid : group.members) {
            Backend.User user = byUid(String.valueOf(uid));
            if (user == null) continue;
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("groupId", group.groupId);
            member.put("uid", user.uid);
            member.put("nickname", user.nickname);
            member.put("avatar", user.avatar);
            member.put("admin", user.uid == group.owner);
            member.put("myFriend", friendsOf(me.uid).containsKey(user.uid));
            list.add(member);
        }
        return list;
    }

    /** The ids of the comma list that are friends of the user. */
    private List<Integer> friendIds(Backend.User me, String uids) {
        List<Integer> out = new ArrayList<>();
        if (uids == null) return out;
        for (String id : uids.split(",")) {
            Backend.User user = byUid(id);
            if (user != null && friendsOf(me.uid).containsKey(user.uid)) out.add(user.uid);
        }
        return out;
    }

    private StandInHosts.Reply createGroup(Backend.User me, StandInHosts.Request request) {
        List<Integer> invited = friendIds(me, request.param("userid"));
        if (invited.isEmpty()) return backend.fail(Backend.CODE_FAILED, "no members");
        Group group = new Group();
        group.groupId = nextGroupId++;
        group.name = request.param("name");
        group.owner = me.uid;
        group.members.add(me.uid);
        group.members.addAll(invited);
        groups.put(group.groupId, group);
        notifyGroup(group.members, me, group, "Create", invited, null);
        Map<String, Object> info = groupBasic(group);
        info.put("list", members(me, group));
        return backend.ok(Backend.wrap(info));
    }

    private StandInHosts.Reply groupList(Backend.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(me.uid)) list.add(groupBasic(group));
        }
        return backend.ok(Backend.wrap(mapOf("list", list)));
    }

    private Group group(String id) {
        try {
            return groups.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Group memberGroup(Backend.User me, String id) {
        Group group = group(id);
        return group != null && group.members.contains(me.uid) ? group : null;
    }

    /**
     * A group's info goes to whoever asks about a group that exists (a member removed from it too);
     * a group that has ended is answered with no data.
     */
    private StandInHosts.Reply groupInfo(Backend.User me, String groupId) {
        Group group = group(groupId);
        if (group == null) return backend.ok(Backend.wrap(null));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("basic", groupBasic(group));
        out.put("list", members(me, group));
        return backend.ok(Backend.wrap(out));
    }

    private StandInHosts.Reply updateGroup(Backend.User me, StandInHosts.Request request) {
        Group group = memberGroup(me, request.param("gid"));
        if (group == null) return backend.fail(Backend.CODE_FAILED, "no such group");
        String name = request.param("name");
        String avatar = request.param("avatar");
        if (avatar != null && !avatar.isEmpty()) group.avatar = avatar;
        if (name != null && !name.isEmpty() && !name.equals(group.name)) {
            group.name = name;
            notifyGroup(group.members, me, group, "Rename", new ArrayList<>(), groupBasic(group));
        }
        return backend.ok(Backend.wrap(groupBasic(group)));
    }

    private StandInHosts.Reply pull(Backend.User me, StandInHosts.Request request) {
        Group group = memberGroup(me, request.param("groupid"));
        List<Integer> ids = friendIds(me, request.param("userid"));
        if (group == null || ids.isEmpty()) return backend.fail(Backend.CODE_FAILED, "cannot add");
        group.members.addAll(ids);
        Map<String, Object> info = groupBasic(group);
        info.put("list", members(me, group));
        notifyGroup(group.members, me, group, "Add", ids, info);
        return backend.ok(Backend.wrap(null));
    }

    /** Only the owner removes members, and not himself. */
    private StandInHosts.Reply kick(Backend.User me, StandInHosts.Request request) {
        Group group = memberGroup(me, request.param("groupid"));
        if (group == null || group.owner != me.uid) return backend.fail(Backend.CODE_FAILED, "not the owner");
        String uids = request.param("userid");
        List<Integer> kicked = new ArrayList<>();
        for (String id : uids == null ? new String[0] : uids.split(",")) {
            Backend.User user = byUid(id);
            if (user != null && user.uid != me.uid && group.members.contains(user.uid)) kicked.add(user.uid);
        }
        notifyGroup(group.members, me, group, "Kicked", kicked, null);
        group.members.removeAll(kicked);
        return backend.ok(Backend.wrap(null));
    }

    /** A member leaves; when the owner leaves, the next member owns the group; the last one ends it. */
    private StandInHosts.Reply quit(Backend.User me, StandInHosts.Request request) {
        Group group = memberGroup(me, request.param("groupid"));
        if (group == null) return backend.fail(Backend.CODE_FAILED, "no such group");
        List<Integer> quitter = new ArrayList<>();
        quitter.add(me.uid);
        notifyGroup(group.members, me, group, "Quit", quitter, null);
        group.members.remove(me.uid);
        if (group.members.isEmpty()) groups.remove(group.groupId);
        else if (group.owner == me.uid) group.owner = group.members.iterator().next();
        return backend.ok(Backend.wrap(null));
    }

    private StandInHosts.Reply dismiss(Backend.User me, StandInHosts.Request request) {
        Group group = memberGroup(me, request.param("groupid"));
        if (group == null || group.owner != me.uid) return backend.fail(Backend.CODE_FAILED, "not the owner");
        notifyGroup(group.members, me, group, "Dismiss", new ArrayList<>(), null);
        groups.remove(group.groupId);
        return backend.ok(Backend.wrap(null));
    }

    private StandInHosts.Reply serviceList() {
        return backend.ok(Backend.wrap(mapOf("list", new ArrayList<>(services.values()))));
    }

    private StandInHosts.Reply serviceHome(String sid) {
        Service service = sid == null ? null : services.get(sid);
        if (service == null) return backend.fail(Backend.CODE_FAILED, "no such account");
        return backend.ok(Backend.wrap(service));
    }

    private Map<String, Object> postInfo(Post post) {
        Service service = services.get(post.serviceId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgId", post.msgId);
        out.put("serviceId", post.serviceId);
        out.put("nickname", service.nickname);
        out.put("avatar", service.avatar);
        out.put("title", post.title);
        out.put("intro", post.intro);
        out.put("targetType", post.targetType);
        out.put("created_at", post.created_at);
        return out;
    }

    private StandInHosts.Reply post(String msgId) {
        for (Post post : posts) {
            if (String.valueOf(post.msgId).equals(msgId)) return backend.ok(Backend.wrap(postInfo(post)));
        }
        return backend.fail(Backend.CODE_FAILED, "no such message");
    }

    /** A member's picture for the group (form parts gid and Filedata): kept under a new address. */
    private StandInHosts.Reply uploadPicture(Backend.User me, StandInHosts.Request request) {
        String type = request.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return backend.fail(Backend.CODE_FAILED, "no file");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String gid = null;
        String picture = null;
        for (String part : request.body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) continue;
            String head = part.substring(0, start);
            String value = part.substring(start + 4, Math.max(start + 4, part.length() - 2));
            if (head.contains("name=\"gid\"")) gid = value.trim();
            if (head.contains("name=\"Filedata\"") && head.contains("filename=")) picture = value;
        }
        Group group = gid == null ? null : memberGroup(me, gid);
        if (group == null || picture == null || picture.isEmpty()) return backend.fail(Backend.CODE_FAILED, "no file");
        String url = "http://img.marinelink.example/group/" + group.groupId + "/" + (groupPictures.size() + 1) + ".jpg";
        groupPictures.put(url, picture);
        return backend.ok(Backend.wrap(mapOf("path", url)));
    }

    private static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}

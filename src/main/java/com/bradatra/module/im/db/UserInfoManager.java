/*
 * Keeps the local LitePal tables of friends, groups, group members, public-service accounts and
 * public-service messages in step with the server. It also pushes display names and avatars into
 * RongIM's user and group caches. getUserInfo resolves an id by trying, in order, the signed-in
 * user, stored friends, cached public services, stored group members and in-memory strangers.
 * getAllUserInfo fetches friends only when the friend table is empty and then chains into the
 * group list fetch; public services are refetched unless the cached row was created on the same
 * day. init creates the single instance and getInstance shares it; unfriend and the instance
 * methods rely on it, and the static helpers key their rows on the current user id from UserUtil.
 */
package com.bradatra.module.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.app.App;
import com.bradatra.entites.CachePublicService;
import com.bradatra.entites.FriendHome;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.GroupMemberWapper;
import com.bradatra.entites.MessageInfo;
import com.bradatra.entites.NewsInfo;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.im.server.broadcast.BroadcastManager;
import com.bradatra.im.server.pingyin.CharacterParser;
import com.bradatra.util.UserUtil;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.NetworkUtils;
import com.rennolix.library.util.RegularUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class UserInfoManager {

    /**
     * Bit flags combined in mGetAllUserInfoState; ALL ORs FRIEND, GROUPS, GROUPMEMBERS and
     * BLACKLIST, 1 + 2 + 8 + 16 = 27, and leaves out PARTGROUPMEMBERS.
     */
    private static final int NONE = 0b00000000;//没初始化
    private static final int FRIEND =0b00000001;//好友信息
    private static final int GROUPS = 0b00000010;//群列表
    private static final int PARTGROUPMEMBERS =0b00000100;//部分群成员
    private static final int GROUPMEMBERS =0b00001000;//全部群成员
    private static final int BLACKLIST=0b00010000;//黑名单
    private static final int ALL=0b00011011;//全部信息


    private final Context mContext;
    private static UserInfoManager sInstance;
    /**
     * Users known only from incoming friend requests, keyed by numeric uid; held only in memory,
     * so a new instance from init starts with an empty map.
     */
    private Map<Integer, UserInfo> mStrangerUserMap = new HashMap<>();

    /**
     * Starts from the value IMUtil persisted; setFriendList ORs in FRIEND and
     * setGetAllUserInfoDone hands the whole value back to IMUtil.
     */
    private int mGetAllUserInfoState = NONE;


    private UserInfoManager(Context context) {
        // Holding the application context keeps the singleton from keeping an Activity that was
        // passed in alive.
        this.mContext = context.getApplicationContext();
        mGetAllUserInfoState = IMUtil.getAllUserInfoState();
    }

    /**
     * Must run before getInstance is used; until then getInstance returns null, and each call here
     * replaces the instance and its stranger map.
     */
    public static void init(Context context) {
        sInstance = new UserInfoManager(context);
    }

    public static UserInfoManager getInstance() {
        return sInstance;
    }


    /**
     * Resolves a user id to a name and avatar and pushes the match into RongIM's cache; returns
     * nothing, and does nothing for an empty id.
     */
    public void getUserInfo(String userid) {
        if (TextUtils.isEmpty(userid)) {
            return;
        }

        //如果是自己,返回自己的信息
        if (UserUtil.isSelf(mContext, userid)){
            // The self entry is built from the locally stored profile, not a database row, so it
            // is refreshed even if the user is absent from every table.
            com.bradatra.entites.UserInfo info = UserUtil.getUserInfo(mContext);
            UserInfo userInfo = new UserInfo("" + info.getUid(), info.getNickname(), Uri.parse(info.getAvatar()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            return;
        }

        UserInfo cacheUserInfo = getCacheUserInfoByid(userid);
        if (cacheUserInfo != null) {
            RongIM.getInstance().refreshUserInfoCache(cacheUserInfo);
            return;
        }
        cacheUserInfo = getPublicServiceInfoById(userid);
        if (cacheUserInfo != null) {
            RongIM.getInstance().refreshUserInfoCache(cacheUserInfo);
            return;
        }

        //在群成员里获取
        try {
            // The first stored membership row for the uid in any group supplies the name; database
            // errors are printed and the search goes on.
            GroupMember m = DataSupport.where("uid = ?", userid).findFirst(GroupMember.class);
            if (m != null) {
                UserInfo info = new UserInfo("" + m.getUid(), m.getNickname(), Uri.parse(m.getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the branches above, a found member does not return, so when a stranger entry
        // exists for the same uid it is pushed afterwards and is the one left in the cache.
        UserInfo strangerUserInfoById = getStrangerUserInfo(userid);
        if (strangerUserInfoById != null) {
            RongIM.getInstance().refreshUserInfoCache(strangerUserInfoById);
            return;
        }
    }

    /**
     * Wraps the stored friend as a RongIM UserInfo using the display name; null when no friend row
     * matches.
     */
    private UserInfo getCacheUserInfoByid(String userid) {
        FriendInfo friendByID = getFriendByID(userid);
        if (friendByID == null) {
            return null;
        }
        UserInfo info = new UserInfo("" + friendByID.getUid(), friendByID.getDisplayName(), friendByID.getAvatarUri());
        return info;
    }

    /**
     * 请求所有用户信息
     */
    public void getAllUserInfo() {

        // With no network nothing is requested and no state changes.
        if(!NetworkUtils.isConnected(App.getInstance())){
            return;
        }

        // Friends are fetched first; the group list is fetched only from inside the friend
        // callback.
        fetchFriends();
        fetchPublicServiceList();
    }

    private void fetchGroupList() {
        // If count throws, count stays 0 and the group list is fetched anyway.
        int count = 0;
        try {
            count = DataSupport.count(GroupInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any stored group row stops the fetch, so an existing group table is never refreshed from
        // here.
        if(count > 0) {
            return;
        }
        IMRomoteManager.getInstance().fetchGroupList(new Action1<List<GroupInfo>>() {
            @Override
            public void call(List<GroupInfo> groupInfos) {
                // An empty or null reply keeps the table; a non-empty one replaces it wholesale.
                if(groupInfos != null && groupInfos.size() > 0) {
                    DataSupport.deleteAll(GroupInfo.class);
                    DataSupport.saveAll(groupInfos);
                }
            }
        });
    }

    private void fetchFriends() {
        int count = 0;
        try {
            count = DataSupport.count(FriendInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Friends are requested only when the friend table is empty, and fetchGroupList is reached
        // only on that path.
        if(count > 0) {
            return;
        }

        IMRomoteManager.getInstance().fetchFriends(new Action1<List<FriendInfo>>() {
            @Override
            public void call(List<FriendInfo> friendInfos) {
                if (friendInfos != null && friendInfos.size() > 0) {
                    // setFriendList sets the FRIEND bit before setGetAllUserInfoDone persists the
                    // state, so this order makes the saved state include it.
                    setFriendList(friendInfos);
                    setGetAllUserInfoDone();
                }

                // Runs whether or not friends came back, so groups are still fetched for a user
                // with no friends.
                fetchGroupList();
            }
        });
    }

    private void fetchPublicServiceList() {
        // A cache row created on the same day, judged by DateUtils.isSameDay on its creation time,
        // skips the request.
        if (isValidPublicService()) {
            return;
        }

        IMRomoteManager.getInstance().fetchPublicServiceList(new Action1<List<PublicServiceInfo>>() {
            @Override
            public void call(List<PublicServiceInfo> infos) {

                // Read before savePublicServiceInfo overwrites the row, so it still holds the
                // previous list.
                List<PublicServiceInfo> old = getCachePublicServiceList();
                if(infos != null && infos.size() > 0) {
                    if(old != null && old.size() > 0) {
                        // Each old service whose id is missing from the new list has its SYSTEM
                        // conversation removed; for example old A, B and new B, C removes only A's
                        // conversation, then B, C is stored.
                        for(PublicServiceInfo info : old) {
                            boolean exist = false;
                            for(PublicServiceInfo newinfo : infos) {
                                if(info.getServiceId().equals(newinfo.getServiceId())) {
                                    exist = true;
                                }
                            }
                            if(!exist) {
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, info.getServiceId(), null);
                            }
                        }
                    }

                    savePublicServiceInfo(infos);
                }else {
                    // An empty or null reply means no services remain: every old service's
                    // conversation is removed and the current user's cache row is deleted.
                    if(old != null && old.size() > 0) {
                        for(PublicServiceInfo info : old) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, info.getServiceId(), null);
                        }
                    }
                    DataSupport.deleteAll(CachePublicService.class, "uid = ?", String.valueOf(UserUtil.getUid()));
                }
            }
        });
    }

    /**
     * Upserts one service into the cached list by service id: matching entries are dropped, the
     * new one is appended at the end, and the whole list is written back.
     */
    public static void savePublicServiceInfo(PublicServiceInfo info) {
        List<PublicServiceInfo> localinfo = getCachePublicServiceList();
        if(localinfo == null) {
            localinfo = new ArrayList<>();
        }
        Iterator<PublicServiceInfo> iter = localinfo.iterator();
        while (iter.hasNext()) {
            PublicServiceInfo f = iter.next();
            if (f.getServiceId().equals(info.getServiceId())) {
                iter.remove();
            }
        }
        localinfo.add(info);
        savePublicServiceInfo(localinfo);
    }

    public static void savePublicServiceInfo(List<PublicServiceInfo> infos) {
        // The current user's cached list is a single row of JSON; it is deleted first so only the
        // newly saved row remains for getCachePublicServiceList's findFirst.
        DataSupport.deleteAll(CachePublicService.class, "uid = ?", String.valueOf(UserUtil.getUid()));
        CachePublicService sub = new CachePublicService(new Gson().toJson(infos));
        sub.save();
    }

    /**
     * Returns null when the current user has no cache row, otherwise the stored JSON decoded by
     * Gson into a fresh list.
     */
    public static List<PublicServiceInfo> getCachePublicServiceList() {
        CachePublicService subs = DataSupport.where("uid = ?", String.valueOf(UserUtil.getUid())).findFirst(CachePublicService.class);
        if(subs == null) {
            return null;
        }
        String js = subs.getValue();
        return new Gson().fromJson(js, new TypeToken<List<PublicServiceInfo>>(){}.getType());
    }


    private boolean isValidPublicService() {
        CachePublicService subs = DataSupport.where("uid = ?", String.valueOf(UserUtil.getUid())).findFirst(CachePublicService.class);
        if (subs == null) {
            return false;
        }

        return DateUtils.isSameDay(subs.getCreatTime());
    }

    /**
     * Builds a service entry from a message's sender fields, upserts it into the cached list and
     * pushes it to RongIM so the conversation shows its name and avatar.
     */
    public void savePublicServiceInfo(PublicServiceContentV520 content) {
        PublicServiceInfo info = new PublicServiceInfo(content.getServiceId(),
                content.getNickname(), content.getAvatar());
        savePublicServiceInfo(info);

        if (info != null) {
            RongIM.getInstance().refreshUserInfoCache(info.praseUserInfo());
        }
    }

    private UserInfo getPublicServiceInfoById(String id) {
        try {
            // When no cache row exists the list is null; the loop then throws, the exception is
            // caught and null is returned.
            List<PublicServiceInfo> list = getCachePublicServiceList();
            for (PublicServiceInfo ps : list) {
                if (ps.getServiceId().equals(id)) {
                    return ps.praseUserInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as the single-entry savePublicServiceInfo: replaces the entry with the same service id
     * or appends it.
     */
    public static void updatePublicServiceInfo(PublicServiceInfo info) {
        savePublicServiceInfo(info);
    }

    /**
     * Replaces the whole friend table. Each friend first gets its spelling, letters and friend
     * flag and is pushed to RongIM without a database write. Then every stored row is deleted and
     * the list is saved in one batch. The fields must be set before saveAll so they are persisted.
     */
    public void addFriends(List<FriendInfo> friendInfos) {
        for (FriendInfo f : friendInfos) {
            addFriend(f, false);
        }

        syncDeleteFriends();
        DataSupport.saveAll(friendInfos);
    }

    /**
     * Fills nameSpelling with the full spelling of the display name and letters with its index
     * letter. With asyn true the row is upserted by uid right away; with false the caller must
     * save it, as addFriends does. RongIM gets the nickname, not the display name.
     */
    public void addFriend(FriendInfo f, boolean asyn) {
        String displayName = f.getDisplayName();
        String spellString = CharacterParser.getInstance().getSpelling(displayName);
        f.setNameSpelling(spellString);
        f.setFriends(true);
        f.setLetters(getSpelling(displayName));
        if (asyn) {
            try {
                if (DataSupport.isExist(FriendInfo.class, "uid = ?", "" + f.getUid())) {
                    f.updateAll("uid = ?", "" + f.getUid());
                } else {
                    f.save();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        UserInfo info = new UserInfo("" + f.getUid(), f.getNickname(), Uri.parse(f.getAvatar()));
        RongIM.getInstance().refreshUserInfoCache(info);
    }

    public void updateFriend(FriendInfo f) {
        // Existence is checked first; a new row is saved only when the friend flag is set, while
        // an existing row is updated whatever the flag.
        boolean isHave = DataSupport.isExist(FriendInfo.class, "uid = ?", "" + f.getUid());
        f.setLetters(getSpelling(f.getDisplayName()));
        if (isHave) {
            f.updateAll("uid = ?", "" + f.getUid());
        } else {
            if(f.isFriends()) {
                f.save();
            }
        }
    }

    private void syncDeleteFriends() {
        try {
            DataSupport.deleteAll(FriendInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否需要请求用户信息
     */
    private boolean needGetAllUserInfo(){
        // True only when no flag bit is set, that is while the state is still NONE.
        return mGetAllUserInfoState == NONE;
    }

    private boolean hasGetFriends(){
        // Tests only the FRIEND bit; the other bits do not affect it.
        return (mGetAllUserInfoState & FRIEND) != 0;
    }

    private void setGetAllUserInfoDone(){
        IMUtil.setGetAllUserInfoDone(mGetAllUserInfoState);
    }

    public FriendInfo searchFriendByPhone(String phone) {
        return DataSupport.where("phone = ?", phone).findFirst(FriendInfo.class);
    }

    /**
     * Any database error is swallowed and treated as no friend, returning null.
     */
    public FriendInfo getFriendByID(String uid) {
        FriendInfo friendInfo = null;
        try {
            friendInfo = DataSupport.where("uid = ?", uid).findFirst(FriendInfo.class);
        } catch (Exception e) {
        }

        return friendInfo;
    }

    /**
     * Clears friends, messages, news, groups and group members; the public-service cache and
     * stored public-service messages are left in place.
     */
    public void quit() {
        DataSupport.deleteAll(FriendInfo.class);
        DataSupport.deleteAll(MessageInfo.class);
        DataSupport.deleteAll(NewsInfo.class);
        DataSupport.deleteAll(GroupInfo.class);
        DataSupport.deleteAll(GroupMember.class);
    }

    /**
     * @return  stranger uid
     */
    public int setStrangerUserInfo(String json) {
        // Returns -1 for an empty string, invalid JSON, or JSON lacking uid, nickname or avatar.
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int uid = jsonObject.getInt("uid");
            // These reads keep no value; they only make a missing nickname or avatar key throw
            // JSONException, so the request is rejected with -1.
            jsonObject.getString("nickname");
            jsonObject.getString("avatar");
            // The entry shows a fixed request label and the bundled default avatar instead of the
            // sender's own nickname and avatar.
            UserInfo userInfo = new UserInfo("" + uid, "收到一条好友请求", Uri.parse("file:///android_asset/default_useravatar.png"));
            // A second request from the same uid replaces the earlier map entry.
            mStrangerUserMap.put(uid, userInfo);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            return uid;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Key 42 matches "42" but not "042" or " 42"; null when no key matches.
     */
    public UserInfo getStrangerUserInfo(String uid) {
        // map keys are int uids, compare them as strings
        for (Map.Entry<Integer, UserInfo> entry : mStrangerUserMap.entrySet()) {
            if (String.valueOf(entry.getKey()).equals(uid)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public List<FriendInfo> loadMyFriendList() {
        List<FriendInfo> friendInfos = DataSupport.findAll(FriendInfo.class);
        return friendInfos;
    }

    /**
     * Besides replacing the table, sets the FRIEND bit in memory only; setGetAllUserInfoDone is
     * what persists it.
     */
    public void setFriendList(List<FriendInfo> friendList){
        addFriends(friendList);
        mGetAllUserInfoState |= FRIEND;
    }

    /**
     * Deletes the friend row first, then rewrites each of that user's group memberships through
     * addGroupMember. Because the row is gone, the friend lookup there throws and is caught, so
     * the member keeps its stored nickname and isMyFriend recomputes to false. Needs init to have
     * run, since it reaches the singleton.
     */
    public static void unfriend(String fuid) {
        DataSupport.deleteAll(FriendInfo.class, "uid = ?", fuid);
        List<GroupMember> members = DataSupport.where("uid = ?", fuid).find(GroupMember.class);
        if(members.size() > 0) {
            for(int i=0; i<members.size(); i++) {
                GroupMember m = members.get(i);
                m.setMyFriend(false);
                getInstance().addGroupMember(m);
            }
        }
    }

    public void savePublicServiceContent(PublicServiceContentV520 content) {
        try {
            // Upsert keyed on msgid, so saving the same message twice updates the stored copy
            // instead of adding a second row.
            if (DataSupport.isExist(PublicServiceContentV520.class, "msgid = ?", String.valueOf(content.getMsgId()))) {
                content.updateAll("msgid = ?", String.valueOf(content.getMsgId()));
            } else {
                content.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PublicServiceContentV520 getPublicServiceContent(int msgid) {
        return DataSupport.where("msgid = ?", String.valueOf(msgid)).findFirst(PublicServiceContentV520.class);
    }

    public void saveGroupInfo(GroupInfo groupInfo) {
        // Upsert keyed on groupid, followed by a RongIM group cache refresh so chats show the new
        // name and avatar.
        if (DataSupport.isExist(GroupInfo.class, "groupid = ?", groupInfo.getGroupId() + "")) {
            groupInfo.updateAll("groupid = ?", groupInfo.getGroupId() + "");
        } else {
            groupInfo.save();
        }
        Group group = new Group("" + groupInfo.getGroupId(), groupInfo.getName(), Uri.parse(groupInfo.getAvatar()));
        RongIM.getInstance().refreshGroupInfoCache(group);
    }

    private String groupWhere(String groupid) {
        return "groupid = '" + groupid + "'";
    }

    public GroupInfo getGropuInfoById(String groupId) {
        return DataSupport.where("groupid = ?", groupId).findFirst(GroupInfo.class);
    }

    public void saveGroupMembers( String groupId, List<GroupMember> members) {
        // A null or empty list stores nothing and does not trigger a server fetch.
        if (members == null || members.size() == 0) {

            return;
        }

        // When nothing is stored for the group, the passed list is not used: the full member list
        // is requested from the server and stored instead. Otherwise the passed members are merged
        // in.
        if (DataSupport.where("groupid = ?", groupId).count(GroupMember.class) == 0) {
            IMRomoteManager.getInstance().getGroupMembers(groupId, new Action1<List<GroupMember>>() {
                @Override
                public void call(List<GroupMember> groupMembers) {
                    // Deletes the group's rows before storing the reply, so the reply replaces the
                    // stored members rather than adding to them.
                    DataSupport.deleteAll(GroupMember.class, "groupid = ?", groupId);
                    for (GroupMember m : groupMembers) {
                        // groupId must be numeric; Integer.parseInt throws NumberFormatException
                        // otherwise.
                        m.setGroupId(Integer.parseInt(groupId));
                        addGroupMember(m);
                    }
                }
            });
        } else {
            for (GroupMember m : members) {
                m.setGroupId(Integer.parseInt(groupId));
                addGroupMember(m);
            }
        }

    }

    /**
     * Upserts one membership keyed on group and uid. The stored name is the friend's display name
     * when a friend row exists, otherwise the member's nickname. Letters and the friend flag are
     * derived from the current friend table.
     */
    private void addGroupMember(GroupMember member) {
        // LitePal condition array: the clause first, then its two arguments in order.
        String[] where = {"groupid = ? and uid = ?", "" + member.getGroupId(), "" + member.getUid()};

		/** 获取备注（若是好友），$displayName */
		String displayName = member.getNickname();
		try {
			// With no friend row findFirst returns null and the chained call throws; the exception
			// is caught and displayName keeps the member's nickname.
			displayName = DataSupport.where("uid = ?", "" + member.getUid()).findFirst(FriendInfo.class).getDisplayName();
		} catch (Exception e) {
			e.printStackTrace();
		}

        member.setMyFriend(isMyFriend("" + member.getUid()));
        member.setLetters(getSpelling(displayName));
        member.setNickname(displayName);
        if (DataSupport.isExist(GroupMember.class, where)) {
            member.updateAll(where);
        } else {
            member.save();
        }

    }

    private boolean isMyFriend(String uid) {
        int count = DataSupport.where("uid = ?", uid).count(FriendInfo.class);
        return count > 0;
    }

    /**
     * Returns the index letter for a name: "#" for an empty or numeric string such as "123".
     * Otherwise it takes the first character's spelling, upper-cases its first letter and maps
     * that through CharacterParser.getLetters.
     */
    public static String getSpelling(String str1) {
        String letter;

        if (TextUtils.isEmpty(str1)) return "#";
        if (RegularUtil.isNumeric(str1)) return "#";

        // 汉字转换成拼音
        String pinyin = CharacterParser.getInstance().getSpelling(str1.substring(0, 1));
        String sortString = pinyin.substring(0, 1).toUpperCase();
        letter = CharacterParser.getInstance().getLetters(sortString);

        return letter;
    }

    public void deleteGroups(String groupId) {
        DataSupport.deleteAll(GroupInfo.class, "groupid = ?", groupId);
    }

    public void deleteGroupMembers( String groupId) {
        DataSupport.deleteAll(GroupMember.class, "groupid = ?", groupId);
    }

    public List<GroupMember> getGroupMembers(String groupId) {
        return DataSupport.where("groupid = ?", groupId).find(GroupMember.class);
    }

    public GroupInfo queryGroupInfo(String groupid) {
        return DataSupport.where("groupid = ?", groupid).findFirst(GroupInfo.class);
    }

    /**
     * The group must already be stored; findFirst returns null otherwise and setAvatar throws. The
     * new avatar is then pushed to RongIM.
     */
    public void updateGroupAvatar(String targetId, String avatar) {
        GroupInfo groupInfo = DataSupport.where("groupid = ?", targetId).findFirst(GroupInfo.class);
        groupInfo.setAvatar(avatar);
        groupInfo.save();
        RongIM.getInstance().refreshGroupInfoCache(groupInfo.praseGroupInfo());
    }

    /**
     * As with updateGroupAvatar, the group must be stored locally before the name is changed and
     * pushed to RongIM.
     */
    public void updateGroupName(int groupId, String gn) {
        GroupInfo groupInfo = DataSupport.where("groupid = ?", "" + groupId).findFirst(GroupInfo.class);
        groupInfo.setName(gn);
        groupInfo.save();
        RongIM.getInstance().refreshGroupInfoCache(groupInfo.praseGroupInfo());
    }

    /**
     * For each selected user, deletes that user's row in this group and removes the GROUP
     * conversation whose target id is the user's uid.
     */
    public void removeGroupMember(String groupId, List<FriendInfo> selected) {
        for (FriendInfo f : selected) {
            DataSupport.deleteAll(GroupMember.class, "groupid = ? and uid = ?", groupId, "" + f.getUid());
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, "" + f.getUid());
        }
    }

    public GroupMember getFirstGroupMemberByUid(int uid) {
        return DataSupport.where("uid = ?", String.valueOf(uid)).findFirst(GroupMember.class);
    }

    /**
     * Each friend becomes a member of the numeric group id and goes through addGroupMember, so the
     * stored name becomes the friend's display name.
     */
    public void addFriendToGroup( String groupid, List<FriendInfo> selected) {
        for (FriendInfo f : selected) {
            GroupMember member = new GroupMember(Integer.parseInt(groupid), f.getUid(), f.getNickname(), f.getAvatar(), false, true);
            addGroupMember(member);
        }
    }

    public void deleteGroupMembersWithIds( String groupId, List<String> ids) {
        for(String uid : ids) {
            deleteGroupMembersWithId( groupId, uid);
        }
    }

    public void deleteGroupMembersWithId( String groupId, String uid) {
        DataSupport.deleteAll(GroupMember.class, "groupid = ? and uid = ?", groupId, uid);
    }

    /**
     * Requests a group's details and members, stores the group row, merges or fetches its members
     * through saveGroupMembers, and refreshes RongIM's group cache.
     */
    public void getGroups(final String groupID) {
        IMRomoteManager.getInstance().getGroups(groupID, new Action1<GroupMemberWapper>() {
            @Override
            public void call(GroupMemberWapper groupMemberWapper) {
                GroupInfo groupInfo = groupMemberWapper.getBasic();
                UserInfoManager.getInstance().saveGroupInfo(groupInfo);
                List<GroupMember> members = groupMemberWapper.getList();
                UserInfoManager.getInstance().saveGroupMembers(groupID, members);
                Group group = groupInfo.praseGroupInfo();
                RongIM.getInstance().refreshGroupInfoCache(group);

            }
        });
    }

    /**
     * 从本地数据库移除一个群
     */
    public void removeGroup(String groupId) {
        DataSupport.deleteAll(GroupInfo.class, "groupid = ?", groupId);
    }

    public void removeAllGroupMember(String groupId) {
        DataSupport.deleteAll(GroupMember.class, "groupid = ?", groupId);
    }

	/**
	 * Updates this user's membership rows in every group. The stored name is the note when the
	 * user is a friend, else the nickname, while letters are always derived from the nickname.
	 */
	public void updateGroupMember(FriendHome f) {
		ContentValues values = new ContentValues();
		String displayName = f.getNickname();
		values.put("letters", getSpelling(displayName));
		values.put("avatar", f.getAvatar());
		if(f.isFriends()) {
			values.put("nickname", f.getNote());
		}else {
			values.put("nickname", displayName);
		}
		DataSupport.updateAll(GroupMember.class, values, "uid = ?", "" + f.getUid());
	}

    /**
     * 删除单聊列表中的某一行
     */
	public void removePrivateConversation(final String fromId) {
		// Starts a chain of steps: clear unread status, delete messages, remove the conversation,
		// then unfriend and broadcast "unfriend". An error at any step stops the chain silently.
		RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, fromId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {

                // Proceeds whatever Boolean the clear returned; the later steps check theirs.
                deleteMessages(fromId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
	}

	private void deleteMessages(final String fromId) {
		RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, fromId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // A false result stops the chain, leaving the conversation and the friend row in
                // place.
                if(success) {
                    removeConversation(fromId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
	}

    private void removeConversation(final String fromId) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, fromId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    // Runs only after the conversation is gone; unfriend finishes its deletes
                    // before the "unfriend" broadcast goes out.
                    UserInfoManager.getInstance().unfriend(fromId);
                    BroadcastManager.getInstance(mContext).sendBroadcast("unfriend", fromId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 修改"我"自己的信息
     * 包括头像,昵称,组内成员信息
     */
    public void updateMySelfInfo(com.bradatra.entites.UserInfo info) {
        // Pushes the new name and avatar to RongIM, then rewrites the user's membership rows in
        // every group so member lists show them too.
        UserInfo userInfo = new UserInfo("" + info.getUid(), info.getDisplayName(), Uri.parse(info.getAvatar()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        //更新组内成员信息
        ContentValues values = new ContentValues();
        String displayName = info.getDisplayName();
        values.put("letters", getSpelling(displayName));
        values.put("avatar", info.getAvatar());
        values.put("nickname", displayName);
        DataSupport.updateAll(GroupMember.class, values, "uid = ?", "" + info.getUid());
    }
}
